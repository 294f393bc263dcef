// Stand-in for the showcase overlay library's animation-start listener (not served).
package listeners;

public interface AnimationCallback {
    void onAnimationStart();
}
