/*
 * Opens PlayerActivity on a small file in the app's files dir and presses its buttons by id. After
 * each press it checks the ExoPlayer's state and the visibility of the controls. openPlayer
 * registers the file with ShadowMediaPlayer and then builds the activity with the file's URI
 * string as an extra. Clicks take effect at once. The lock button's timed hide is the exception:
 * it only runs when the test advances the main looper.
 */
package com.video.downloader.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit

/** The player on a downloaded file, driven through its own buttons. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openPlayer(): PlayerActivity {
        // The file holds a few bytes of text, not a real video; it only has to exist for the URI.
        val uri = Uri.fromFile(File(app.filesDir, "clip.mp4").apply { writeText("video") })
        // Robolectric's MediaInfo takes the duration (10,000 ms) and the preparation delay (0).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val intent = Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_URI, uri.toString())
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
    }

    /**
     * The `!!` throws at once if the id is not in the activity's layout.
     */
    private fun PlayerActivity.button(id: Int): View = findViewById(id)!!

    /** The player plays the file; the speed button swaps the controls for the speed panel, whose 3× sets the player's speed and closes it. */
    @Test
    fun playsTheFileAndSetsItsSpeedFromThePanel() {
        val activity = openPlayer()
        val player = activity.playerView!!.player as SimpleExoPlayer
        // The player already has media and is set to play right after setup(), with no click.
        assertTrue(player.hasMedia() && player.playWhenReady)

        activity.button(R.id.tvSpeed).performClick()
        assertEquals(View.VISIBLE, activity.button(R.id.playSpeedControlView).visibility)
        assertEquals(View.GONE, activity.button(R.id.playExtControlView).visibility)

        // btnSpeed5 sets the speed to 3f, and the speed label shows that float followed by "x", as
        // "3.0x".
        activity.button(R.id.btnSpeed5).performClick()
        assertEquals(3f, player.playbackParameters.speed)
        assertEquals("3.0x", (activity.button(R.id.tvSpeed) as TextView).text.toString())
        assertEquals(View.GONE, activity.button(R.id.playSpeedControlView).visibility)
        assertEquals(View.VISIBLE, activity.button(R.id.playExtControlView).visibility)
        // Closing the speed panel leaves the player view's own controller enabled.
        assertTrue(activity.playerView!!.useController)
    }

    /** Rotate turns the screen to landscape; mute silences the player and back; lock hides the controls, its own button after 4 s, and a tap brings that back. */
    @Test
    fun rotateMuteAndLockActOnThePlayer() {
        val activity = openPlayer()
        val player = activity.playerView!!.player as SimpleExoPlayer

        activity.button(R.id.btnRotatePlayer).performClick()
        // The button requests user landscape, not fixed landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE, activity.requestedOrientation)

        // The mute button toggles the volume: one click gives 0, the next gives 1.
        activity.button(R.id.btnMuteVolume).performClick()
        assertEquals(0f, player.volume)
        activity.button(R.id.btnMuteVolume).performClick()
        assertEquals(1f, player.volume)

        val lock = activity.button(R.id.btnLockScreen)
        lock.performClick()
        // Lock turns off the controller and hides the other controls, such as rotate, but the lock
        // button stays visible.
        assertFalse(activity.playerView!!.useController)
        assertEquals(View.GONE, activity.button(R.id.btnRotatePlayer).visibility)
        assertEquals(View.VISIBLE, lock.visibility)
        // Advancing the main looper by 4 s runs the delayed hide of the lock button.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertEquals(View.GONE, lock.visibility)
        // A tap on the controls area brings the lock button back.
        activity.button(R.id.playExtControlView).performClick()
        assertEquals(View.VISIBLE, lock.visibility)
        // A second lock click unlocks: the controller is on again and the mute button shows again.
        lock.performClick()
        assertTrue(activity.playerView!!.useController)
        assertEquals(View.VISIBLE, activity.button(R.id.btnMuteVolume).visibility)
    }
}
