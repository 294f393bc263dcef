/*
 * Checks the Settings screen inside MainActivity for a returning user. settingsController saves a
 * language, starts the activity, idles past the splash and shows SettingsFragment. tap finds a
 * settings row by its title, scrolls it into view and clicks it. The tests then read back saved
 * preferences, the fragment on top, intents recorded on the activity's shadow, posted
 * notifications and the download repository's pending keys. The dark mode test prunes AppCompat's
 * list of live delegates by reflection, so that only its own activity is recreated.
 */
package app.ui

import android.app.NotificationManager
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.media.dialog.DownloadConfirmDialog
import app.media.dialog.ShopDialogFragment
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import media.MediaInfo
import media.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import picker.ThemePickerDialog
import task.TaskState
import util.ThemeColors
import ui.TutorialFragment
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /**
     * The top screen is taken as the last visible fragment in the activity's manager.
     */
    private fun top(activity: MainActivity): Fragment = activity.supportFragmentManager.fragments.last { it.isVisible }

    /** A returning user (a language saved) past the splash, on Settings. */
    private fun settingsController(): ActivityController<MainActivity> {
        // A saved language code marks the user as returning, so the start goes on to Home instead
        // of a first-run language choice.
        MediaUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("pref_language_code", "en").commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(6000)
        controller.get().showFragment(SettingsFragment(), "FragmentSettings", true)
        idle(1000)
        return controller
    }

    private fun openSettings(): MainActivity = settingsController().get()

    private fun media(key: String) = MediaInfo(key, "user", "", "a video", "instagram", "https://example.invalid/$key.mp4", "",
        "video/mp4", "720p", "1280x720", "", 10L, 2_500_000L, key)

    private fun tap(list: RecyclerView, position: Int) {
        // Scrolling first gives the position a view holder; without it,
        // findViewHolderForAdapterPosition can return null and the !! throws.
        list.scrollToPosition(position)
        idle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(1000)
    }

    /**
     * indexOfFirst gives -1 for an unknown title, and the lookup then fails, so titles must match
     * the adapter's rows exactly.
     */
    private fun tap(settings: SettingsFragment, title: String) =
        tap(settings.binding.settingsList, settings.adapter.rows.indexOfFirst { it.title == title })

    /**
     * Toggle rows save their settings (the notification group disabling its two rows); How to use
     * and Language open their screens, and both lead back to Settings.
     */
    @Test
    fun rowsSaveTheirSettingsAndOpenTheirScreens() {
        val activity = openSettings()
        val settings = top(activity) as SettingsFragment
        val prefs = MediaUtils.prefs(activity)

        tap(settings, "Download on Wi-Fi only")
        // The default of true in the read means false can only come from the toggle having written
        // it.
        assertFalse(prefs.getBoolean("pref_download_with_wifi_only", true))
        tap(settings, "Notifications")
        assertFalse(prefs.getBoolean("pref_noti5_download", true))
        // Turning Notifications off marks its child rows disabled, as checked here on Download
        // completed.
        assertTrue(settings.adapter.rows.first { it.title == "Download completed" }.disabled)
        assertEquals("English", settings.adapter.rows.first { it.title == "Language" }.subtitle)

        tap(settings, "How to use")
        assertTrue(top(activity) is TutorialFragment)
        activity.onBackPressed()
        idle(1000)
        // Settings is looked up again after Back instead of reusing the earlier reference.
        val again = top(activity) as SettingsFragment

        tap(again, "Language")
        val language = top(activity) as SelectLanguageFragment
        language.binding.ivDone.performClick()
        idle(1000)
        assertTrue(top(activity) is SettingsFragment)
    }

    /** A colour picked in the theme picker is saved and Settings is shown again in it. */
    @Test
    fun themePickerSavesTheColourAndReshowsSettings() {
        val activity = openSettings()
        val settings = top(activity) as SettingsFragment
        tap(settings, "Theme colour")
        val picker = settings.childFragmentManager.findFragmentByTag("DialogThemePicker") as ThemePickerDialog
        // find digs the picker's RecyclerView out of its window; position 3 is tapped and must
        // become the saved index.
        tap(find(picker.dialog!!.window!!.decorView), 3)

        assertEquals(3, MediaUtils.prefs(activity).getInt("pref_theme_color", 0))
        // The status bar must take the colour at index 3 of ThemeColors.colors.
        assertEquals(activity.getColor(ThemeColors.colors[3]), activity.window.statusBarColor)
        // assertNotSame shows that Settings was replaced by a new instance rather than kept.
        assertNotSame(settings, top(activity))
        assertTrue(top(activity) is SettingsFragment)
    }

    /** Dark mode on: kept, and the screen is recreated in night mode with Settings on top. */
    @Test
    fun darkModeRecreatesTheScreenDark() {
        val controller = settingsController()
        val before = controller.get()
        // Night mode recreates every live AppCompat activity: those that earlier tests left running are let go.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
            as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== before.delegate }
        // The tap triggers the recreation; controller.get() then returns the new activity
        // instance.
        tap(top(before) as SettingsFragment, "Dark mode")
        val after = controller.get()

        assertTrue(MediaUtils.prefs(after).getBoolean("pref_dark_mode", false))
        assertNotSame(before, after)
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits and drops the other
        // mode flags.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, after.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(top(after) is SettingsFragment)
    }

    /** Rate us, More apps, Feedback and Share app each start their intent; Remove ads opens the shop. */
    @Test
    fun otherRowsStartTheirIntentsAndTheShop() {
        val activity = openSettings()
        val settings = top(activity) as SettingsFragment
        // nextStartedActivity is read right after each tap and consumes that start, so the list
        // follows the tap order.
        val started = listOf("Rate us", "More apps", "Feedback", "Share app").map {
            tap(settings, it)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals("https://t.me/example_channel", started[0].dataString)
        assertEquals("https://play.google.com/store/apps/developer?id=ExamplePublisher", started[1].dataString)
        // Feedback and Share app start choosers, whose inner intent sits in EXTRA_INTENT.
        val mail = started[2].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        val share = started[3].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text must end with the store details path for this app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + activity.packageName))

        tap(settings, "Remove ads")
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogShop") is ShopDialogFragment)
    }

    /** On mobile data a download asks first while Wi-Fi only is on; switched off, it starts at once. */
    @Test
    fun wifiOnlyDecidesWhetherADownloadOnMobileDataAsksFirst() {
        val activity = openSettings()
        val connectivity = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        // Both the network info and the capabilities of the active network are set to cellular, so
        // either kind of check sees mobile data.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        connectivity.setNetworkCapabilities(activity.getSystemService(ConnectivityManager::class.java).activeNetwork, cellular)
        val downloads = VideoDownloaderApplication.instance.downloadRepository

        activity.requestDownload(media("w1"), true)
        idle(100)
        // While Wi-Fi only is on, the request waits on this dialog and w1 is not queued.
        val ask = activity.supportFragmentManager.findFragmentByTag("DialogDownloadWithCellular") as DownloadConfirmDialog
        assertFalse(downloads.pendingKeys.contains("w1"))
        ask.dismiss()
        idle(100)

        // This tap turns Wi-Fi only off, so the next request goes straight to the queue.
        tap(top(activity) as SettingsFragment, "Download on Wi-Fi only")
        activity.requestDownload(media("w2"), true)
        idle(100)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogDownloadWithCellular"))
        assertTrue(downloads.pendingKeys.contains("w2"))
    }

    /** Download completed switched off: a finished download posts nothing, a failed one still posts. */
    @Test
    fun notificationTogglesDecideWhichDownloadsNotify() {
        val activity = openSettings()
        tap(top(activity) as SettingsFragment, "Download completed")
        val downloads = VideoDownloaderApplication.instance.downloadRepository
        // The repository is told of state changes directly, without running a download.
        downloads.onTaskStateChanged(media("n1"), TaskState.COMPLETED, null)
        downloads.onTaskStateChanged(media("n2"), TaskState.FAILED, "http 404")
        idle(100)

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Notifications are looked up by the item key as tag, with id 1 for the completed item and
        // 2 for the failed one.
        assertNull(notifications.getNotification("n1", 1))
        assertNotNull(notifications.getNotification("n2", 2))
    }

    /**
     * Searches depth first: it returns the view itself if it is a RecyclerView, otherwise the
     * first child group that contains one. runCatching turns a failed branch into null so the
     * search goes on; if no branch has one, firstNotNullOf throws.
     */
    private fun find(view: View): RecyclerView = view as? RecyclerView
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { i ->
            (view.getChildAt(i) as? ViewGroup)?.let { runCatching { find(it) }.getOrNull() }
        }
}
