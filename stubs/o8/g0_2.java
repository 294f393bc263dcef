// Stands for ExoPlayer's Util (minified): k = constrainValue.
package o8;

public final class g0_2 {
    public static long k(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
