// Stands for ExoPlayer's BinarySearchSeeker.SeekTimestampConverter (minified).
package t6;

public interface c_2 {
    long timeUsToTargetTime(long timeUs);
}
