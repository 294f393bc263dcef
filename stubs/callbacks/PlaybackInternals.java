// Stand-in for ExoPlayer's ExoPlayerImplInternal (the player is not served): delivers a player message to its target.
package callbacks;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class PlaybackInternals {
    public static void deliverMessage(QueuedMessage message) throws ExoPlaybackException {
        // A throwing target leaves processed false; ExoPlayer marks it processed in a finally
        // block.
        message.target.handleMessage(message.type, message.payload);
        message.processed = true;
    }
}
