// Stand-in for ExoPlayer's Assertions.checkArgument (not served).
package check;

public final class Checks {
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
