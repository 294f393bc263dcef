// Stand-in for ExoPlayer's PlayerMessage (the player is not served): a typed payload for a target.
package callbacks;

import com.google.android.exoplayer2.ExoPlaybackException;

public class QueuedMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws ExoPlaybackException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean processed;

    public QueuedMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
