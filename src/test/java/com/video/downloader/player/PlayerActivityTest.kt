package com.video.downloader.player

import android.content.Intent
import android.net.Uri
import android.view.View
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.SimpleExoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /** The player opens on the downloaded file and plays it; its speed button swaps the controls for the speed panel. */
    @Test
    fun playsTheFileAndOpensTheSpeedPanel() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.fromFile(File(app.filesDir, "clip.mp4").apply { writeText("video") })
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val intent = Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_URI, uri.toString())
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()

        val player = activity.playerView!!.player as SimpleExoPlayer
        assertTrue(player.hasMedia() && player.playWhenReady)
        activity.playerView!!.findViewById<View>(R.id.tvSpeed).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.playSpeedControlView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.playExtControlView).visibility)
    }
}
