// Stand-in for the showcase overlay library's animation-end listener (not served).
package actions;

public interface ClickListener {
    void onAnimationEnd();
}
