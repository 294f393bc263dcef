package app.ui

import android.app.AlarmManager
import android.content.Context
import androidx.fragment.app.Fragment
import analytics.AnalyticsPrefs
import app.media.dialog.ResultFragment
import app.rating.RateDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.video.downloader.activity.MainActivity
import com.video.downloader.work.KillAppReceiver
import media.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LeavingTest {
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    @Before
    fun returningUser() {
        MediaUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("pref_language_code", "en").commit()
    }

    private fun startAtHome(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(6000)
        return controller
    }

    /** Back at home asks for a rating once the app was opened twice and two downloads were made. */
    @Test
    fun backAtHomeAsksForARating() {
        AnalyticsPrefs.appOpenCount = 1
        AnalyticsPrefs.preferences.edit().putLong("download_count", 2).commit()
        val activity = startAtHome().get()
        activity.onBackPressed()
        idle(100)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("FragmentRating") is RateDialogFragment)
    }

    /** With the quit popup on, back at home asks first; Quit closes the app. */
    @Test
    fun quitPopupQuits() {
        val activity = startAtHome().get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("exit_confirm_popup" to true))
        activity.onBackPressed()
        idle(100)
        val popup = activity.supportFragmentManager.findFragmentByTag("PopupConfirmQuit") as ResultFragment
        popup.binding.btnQuit.performClick()
        assertTrue(activity.isFinishing)
    }

    /** Going to the background sets the idle alarm for KillAppReceiver; coming back cancels it. */
    @Test
    fun idleAlarmIsSetInTheBackgroundAndCancelledOnReturn() {
        val controller = startAtHome()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        controller.pause()
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(KillAppReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 3_000_000L)
        controller.resume()
        assertNull(alarms.nextScheduledAlarm)
    }
}
