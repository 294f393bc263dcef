// Stand-in for ExoPlayer's Assertions.checkState (not served).
package checks;

public final class Preconditions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
