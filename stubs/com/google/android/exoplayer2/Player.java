// Stand-in for ExoPlayer's Player interface (ExoPlayer is not served): the members the app calls.
package com.google.android.exoplayer2;

public interface Player {
    PlaybackParameters getPlaybackParameters();

    void setPlaybackParameters(PlaybackParameters parameters);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void release();
}
