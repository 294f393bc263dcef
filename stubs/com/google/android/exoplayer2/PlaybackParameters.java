// Stand-in for ExoPlayer's PlaybackParameters (ExoPlayer is not served): the speed and pitch of playback.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        // No check here that speed and pitch are above zero, unlike ExoPlayer.
        this.speed = speed;
        this.pitch = pitch;
    }
}
