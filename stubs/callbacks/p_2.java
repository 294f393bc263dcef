// Stands for ExoPlayer's PlaybackParameters (minified).
package callbacks;

public class p_2 {
    public final float speed;

    public p_2(float speed) {
        this.speed = speed;
    }
}
