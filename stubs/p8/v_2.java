// Stands for ExoPlayer's VideoSize (minified).
package p8;

public class v_2 {
    public final int width;
    public final int height;

    public v_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
