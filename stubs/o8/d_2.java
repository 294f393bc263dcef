// Stands for ExoPlayer's VideoFrameReleaseHelper display listener (minified): a mark only.
package o8;

public interface d_2 {
}
