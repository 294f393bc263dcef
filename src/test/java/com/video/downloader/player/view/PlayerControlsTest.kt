package com.video.downloader.player.view

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The player screen's layout with its speed panel and its rotate, lock and mute buttons. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    private lateinit var activity: Activity
    private lateinit var root: View
    private lateinit var playerView: PlayerView
    private lateinit var player: SimpleExoPlayer

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.PlayerTheme)
        root = LayoutInflater.from(activity).inflate(R.layout.activity_player, null)
        playerView = root.v(R.id.playerView)
        player = SimpleExoPlayer(activity)
        playerView.player = player
    }

    @Test
    fun speedButtonSetsSpeedKeepsPitchAndClosesPanel() {
        val panel = root.v<PlaySpeedControlView>(R.id.playSpeedControlView)
        var dismissed = false
        panel.playerView = playerView
        panel.onDismissListener = controls.OnDismissListener { dismissed = true }
        panel.visibility = View.VISIBLE
        playerView.useController = false

        panel.v<View>(R.id.btnSpeed4).performClick()

        assertEquals(2f, player.playbackParameters.speed)
        assertEquals(1f, player.playbackParameters.pitch)
        assertEquals("2.0x", panel.v<TextView>(R.id.tvCurrentPlaySpeed).text.toString())
        assertEquals("2.0x", playerView.v<TextView>(R.id.tvSpeed).text.toString())
        assertTrue(panel.v<View>(R.id.btnSpeed4).isSelected)
        assertFalse(panel.v<View>(R.id.btnSpeed2).isSelected)
        assertEquals(View.GONE, panel.visibility)
        assertTrue(playerView.useController)
        assertTrue(dismissed)
    }

    @Test
    fun lockHidesControlsAndLockButtonUntilTapMuteAndRotateToggle() {
        val ext = root.v<PlayExtControlView>(R.id.playExtControlView)
        ext.playerView = playerView
        ext.activity = activity
        val lock = ext.v<View>(R.id.btnLockScreen)

        lock.performClick()
        assertFalse(playerView.useController)
        assertEquals(View.GONE, ext.v<View>(R.id.btnRotatePlayer).visibility)
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(View.GONE, lock.visibility)
        assertTrue(ext.isClickable)
        ext.performClick()
        assertEquals(View.VISIBLE, lock.visibility)
        lock.performClick()
        assertTrue(playerView.useController)
        assertEquals(View.VISIBLE, ext.v<View>(R.id.btnMuteVolume).visibility)

        ext.v<View>(R.id.btnMuteVolume).performClick()
        assertEquals(0f, player.volume)
        ext.v<View>(R.id.btnMuteVolume).performClick()
        assertEquals(1f, player.volume)

        ext.v<View>(R.id.btnRotatePlayer).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)
    }

    private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
}
