// Stand-in for Material's touch-exploration listener host (minified): the type that
// TouchExplorationListener holds; CallbackAdapter is it.
package app.accessibility;

public interface CallbackHost {
}
