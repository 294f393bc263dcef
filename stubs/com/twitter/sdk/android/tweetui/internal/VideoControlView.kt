// Stand-in for Twitter Kit's video controls (not served): a play/pause control over its player.
package com.twitter.sdk.android.tweetui.internal

import android.content.Context
import android.widget.FrameLayout
import android.widget.MediaController

open class VideoControlView(context: Context) : FrameLayout(context) {
    var player: MediaController.MediaPlayerControl? = null

    /** Shows the action a tap would take: pause while playing, play otherwise. */
    fun updateStateControl() {
        contentDescription = if (player?.isPlaying == true) "Pause" else "Play"
    }
}
