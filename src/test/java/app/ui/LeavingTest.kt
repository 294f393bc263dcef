package app.ui

import android.app.AlarmManager
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import analytics.AnalyticsPrefs
import app.media.dialog.ConfirmQuitDialog
import app.rating.RateDialogFragment
import com.all.social.video.downloader.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.video.downloader.activity.MainActivity
import com.video.downloader.work.KillAppReceiver
import media.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import ui.HomeFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LeavingTest {
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    @Before
    fun returningUser() {
        // A saved language makes this a returning user.
        MediaUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("pref_language_code", "en").commit()
    }

    private fun startAtHome(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Six seconds of looper time passes the splash and reaches Home.
        idle(6000)
        return controller
    }

    /** Back at home asks for a rating once the app was opened twice and two downloads were made. */
    @Test
    fun backAtHomeAsksForARating() {
        // Set to 1 before the launch; with this launch the app counts as opened twice.
        AnalyticsPrefs.appOpenCount = 1
        AnalyticsPrefs.preferences.edit().putLong("download_count", 2).commit()
        val activity = startAtHome().get()
        activity.onBackPressed()
        idle(100)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("FragmentRating") is RateDialogFragment)
    }

    /**
     * The rating rule: with the quit popup on, back at home gives the popup until two downloads
     * were made and two days passed since the rating was last asked, then the rating.
     */
    @Test
    fun ratingWaitsForTwoDownloadsAndTwoDaysSinceItWasAsked() {
        AnalyticsPrefs.appOpenCount = 1
        val activity = startAtHome().get()
        // Only a default is set, and it is set after startup. The back press reads it when it
        // happens.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("exit_confirm_popup" to true))
        fun back(downloads: Long, daysSinceAsked: Long): Fragment {
            AnalyticsPrefs.preferences.edit().putLong("download_count", downloads).commit()
            // 86_400_000 ms is one day, so two days ago is 172_800_000 ms before now.
            AnalyticsPrefs.lastAskRatingTime = System.currentTimeMillis() - daysSinceAsked * 86_400_000L
            activity.onBackPressed()
            idle(100)
            val fragments = activity.supportFragmentManager
            // Whichever dialog appeared is dismissed, so the next back starts from Home again.
            val shown = (fragments.findFragmentByTag("FragmentRating") ?: fragments.findFragmentByTag("PopupConfirmQuit")) as DialogFragment
            shown.dismiss()
            idle(100)
            return shown
        }
        // (1 download, 3 days) has too few downloads and (2, 1 day) is too soon. Only (2, 2 days)
        // gives the rating.
        assertTrue(back(1, 3) is ConfirmQuitDialog)
        assertTrue(back(2, 1) is ConfirmQuitDialog)
        assertTrue(back(2, 2) is RateDialogFragment)
    }

    /**
     * Back walks the back stack: History back to home; Settings, after the language picker, back
     * to home; at home, once the user has tapped there, the first back only warns, the second leaves.
     */
    @Test
    fun backReturnsAsTheBackStackSaysThenLeaves() {
        val activity = startAtHome().get()
        fun top(): Fragment = activity.supportFragmentManager.fragments.last { it.isVisible }
        // A second of looper time lets each back transaction finish before the top fragment is
        // read.
        fun back() { activity.onBackPressed(); idle(1000) }

        (top() as HomeFragment).binding.btnHistory.performClick()
        idle(1000)
        assertTrue(top() is DownloadHistoryFragment)
        back()
        (top() as HomeFragment).binding.btnSettings.performClick()
        idle(1000)
        // The language picker opens above Settings. Its Done must return to Settings, not Home.
        activity.showLanguageSelect(true, false)
        idle(1000)
        (top() as SelectLanguageFragment).binding.ivDone.performClick()
        idle(1000)
        assertTrue(top() is SettingsFragment)
        back()
        assertTrue(top() is HomeFragment)
        back()
        assertFalse(activity.isFinishing)
        // At Home the first back only shows the toast and keeps the activity.
        assertEquals(activity.getString(R.string.press_back_again_to_exit), ShadowToast.getTextOfLatestToast())
        back()
        assertTrue(activity.isFinishing)
    }

    /** With the quit popup on, back at home asks first; Quit closes the app. */
    @Test
    fun quitPopupQuits() {
        val activity = startAtHome().get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("exit_confirm_popup" to true))
        activity.onBackPressed()
        idle(100)
        val popup = activity.supportFragmentManager.findFragmentByTag("PopupConfirmQuit") as ConfirmQuitDialog
        popup.binding.btnQuit.performClick()
        // Quit finishes the activity at once, with no looper idle needed.
        assertTrue(activity.isFinishing)
    }

    /** Going to the background sets the idle alarm for KillAppReceiver; coming back cancels it. */
    @Test
    fun idleAlarmIsSetInTheBackgroundAndCancelledOnReturn() {
        val controller = startAtHome()
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Pausing must schedule the alarm for KillAppReceiver.
        controller.pause()
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(KillAppReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        // The alarm must be more than 3_000_000 ms (50 minutes) away.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 3_000_000L)
        controller.resume()
        // Resuming must leave no scheduled alarm.
        assertNull(alarms.nextScheduledAlarm)
    }
}
