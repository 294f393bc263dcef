/*
 * Sends an explicit broadcast to KillAppReceiver, runs the main looper so that onReceive executes,
 * and then checks through ShadowProcess that the current process id was killed.
 */
package com.video.downloader.work

import android.content.Intent
import android.os.Looper
import android.os.Process
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

@RunWith(RobolectricTestRunner::class)
class KillAppReceiverTest {
    /** The idle alarm's broadcast (the intent MainActivity.onPause schedules) ends the app's process. */
    @Test
    fun idleAlarmEndsTheProcess() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent(app, KillAppReceiver::class.java))
        // Broadcasts are delivered on the main looper, so the looper must idle before the check.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
