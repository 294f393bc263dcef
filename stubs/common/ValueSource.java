// Stand-in for an ExoPlayer value supplier (not served): its current value.
package common;

public interface ValueSource {
    Object current();
}
