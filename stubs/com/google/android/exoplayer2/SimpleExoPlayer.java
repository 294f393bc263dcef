// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served): plays one local media URI through
// the platform MediaPlayer, with volume and speed.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

public class SimpleExoPlayer implements Player {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private PlaybackParameters parameters = PlaybackParameters.DEFAULT;
    private float volume = 1f;
    private boolean playWhenReady;

    public SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens the media at uri and prepares it; a file that can't be opened leaves nothing to play. */
    public void setMediaUri(Uri uri) {
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.prepare();
        } catch (Exception e) {
            player.release();
            return;
        }
        mediaPlayer = player;
        apply();
    }

    public boolean hasMedia() {
        return mediaPlayer != null;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters parameters) {
        this.parameters = parameters == null ? PlaybackParameters.DEFAULT : parameters;
        apply();
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        apply();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void release() {
        // Unlike ExoPlayer's release, this frees only the current media; a later setMediaUri makes
        // the player usable again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void apply() {
        MediaPlayer player = mediaPlayer;
        if (player == null) return;
        player.setVolume(volume, volume);
        // Speed and pitch take effect only on API 23 and up while playing; ExoPlayer applies them
        // whenever set.
        if (Build.VERSION.SDK_INT >= 23 && playWhenReady) {
            player.setPlaybackParams(new android.media.PlaybackParams().setSpeed(parameters.speed).setPitch(parameters.pitch));
        }
        if (playWhenReady && !player.isPlaying()) player.start();
        else if (!playWhenReady && player.isPlaying()) player.pause();
    }
}
