/*
 * Builds one ExoPlayer per activity for the URI in the intent and attaches it to the layout's
 * PlayerView. That same PlayerView is handed to the extra-controls panel and the speed panel, so
 * all three act on one player. playWhenReady is set at creation and cleared in onStop, so leaving
 * the screen pauses playback without discarding the player; onDestroy releases it. Callers go
 * through play, which fills both extras.
 */
package com.video.downloader.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.all.social.video.downloader.R
import com.applovin.impl.ui.action.ActionClickListener
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.video.downloader.player.view.PlayExtControlView
import com.video.downloader.player.view.PlaySpeedControlView
import controls.OnDismissListener
import media.MediaInfo

/**
 * Plays one downloaded file, with the rotate, lock and mute buttons over it and the speed panel that
 * the controller's speed button opens.
 */
class PlayerActivity : AppCompatActivity() {
    var playerView: PlayerView? = null
    private var player: SimpleExoPlayer? = null
    private val viewCache = HashMap<Int, View?>()

    /**
     * Each view is looked up once and kept in viewCache, so later calls for the same id skip
     * findViewById. A lookup that returns null is not stored, so a missing id is searched again on
     * every call.
     */
    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        title = intent.getStringExtra(EXTRA_TITLE)
        // These casts assume activity_player holds these ids with these types; a missing or
        // different view throws in onCreate.
        val playerView = findCachedViewById(R.id.playerView) as PlayerView
        this.playerView = playerView
        val player = SimpleExoPlayer(this)
        this.player = player
        // Without EXTRA_URI no media is set on the player, though the rest of the screen is still
        // built.
        intent.getStringExtra(EXTRA_URI)?.let { player.setMediaUri(Uri.parse(it)) }
        playerView.player = player
        player.playWhenReady = true

        val extControls = findCachedViewById(R.id.playExtControlView) as PlayExtControlView
        extControls.playerView = playerView
        extControls.activity = this
        val speedControls = findCachedViewById(R.id.playSpeedControlView) as PlaySpeedControlView
        speedControls.playerView = playerView
        // Dismissing the speed panel makes the extra controls visible again.
        speedControls.onDismissListener = OnDismissListener { extControls.visibility = View.VISIBLE }
        // tvSpeed belongs to the controller layout inside playerView, so it is found there, not
        // through viewCache; !! throws if the controller has no such view.
        playerView.findViewById<View>(R.id.tvSpeed)!!.setOnClickListener(ActionClickListener(this, 9))
    }

    override fun onStop() {
        player?.playWhenReady = false
        super.onStop()
    }

    override fun onDestroy() {
        // The field is not cleared after release, so nothing may use player after onDestroy.
        player?.release()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URI = "media_uri"
        const val EXTRA_TITLE = "media_title"

        /** Opens the player on uri, the file of mediaInfo (its fileUri when uri is null). */
        @JvmStatic
        fun play(context: Context, mediaInfo: MediaInfo, uri: String?) {
            // When uri is null, EXTRA_URI carries mediaInfo.fileUri, which the extractor
            // constructor of MediaInfo leaves empty until a download.
            val intent = Intent(context, PlayerActivity::class.java)
                .putExtra(EXTRA_URI, uri ?: mediaInfo.fileUri)
                .putExtra(EXTRA_TITLE, mediaInfo.fileName)
            // A context that is not an Activity has no task to start into, so the new activity
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
