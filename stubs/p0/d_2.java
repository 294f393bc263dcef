// Stands for AndroidX core's Consumer (minified).
package p0;

public interface d_2 {
    void accept(Object value);
}
