// Stand-in for a dependency-injection Provider (Firebase's and Dagger's, not served): something that supplies a value.
package inject;

public interface ValueProvider {
    Object get();
}
