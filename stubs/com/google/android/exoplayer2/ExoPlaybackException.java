// Stand-in for ExoPlayer's ExoPlaybackException (ExoPlayer is not served).
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
