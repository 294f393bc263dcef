// Stands for Firebase components' Deferred.DeferredHandler (minified): d = handle the resolved provider.
package kc;

public interface a_2 {
    void d(c_2 provider);
}
