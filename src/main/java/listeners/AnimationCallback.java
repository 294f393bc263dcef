package listeners;

/** Told when the showcase has faded in. */
public interface AnimationCallback {
    /**
     * Called once the fade-in ends, not when it starts.
     */
    void onAnimationEnd();
}
