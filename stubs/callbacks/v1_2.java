// Stands for ExoPlayer's Player.Listener (minified): E = playback parameters changed, q = video size changed.
package callbacks;

public interface v1_2 {
    void E(p_2 parameters);

    void q(p8.v_2 videoSize);
}
