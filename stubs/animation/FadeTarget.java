// Stand-in for the showcase overlay library's view that an animation factory fades in (not served).
package animation;

public interface FadeTarget {
}
