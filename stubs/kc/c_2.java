// Stands for Firebase components' Provider (minified).
package kc;

public interface c_2 {
    Object get();
}
