package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.video.downloader.activity.MainActivity
import media.MediaUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import picker.ThemePickerDialog
import ui.TutorialFragment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    private fun top(activity: MainActivity): Fragment = activity.supportFragmentManager.fragments.last { it.isVisible }

    /** A returning user (a language saved) past the splash, on Settings. */
    private fun openSettings(): MainActivity {
        MediaUtils.prefs(RuntimeEnvironment.getApplication()).edit().putString("pref_language_code", "en").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(6000)
        activity.showFragment(SettingsFragment(), "FragmentSettings", true)
        idle(1000)
        return activity
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        idle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(1000)
    }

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
        assertFalse(prefs.getBoolean("pref_download_with_wifi_only", true))
        tap(settings, "Notifications")
        assertFalse(prefs.getBoolean("pref_noti5_download", true))
        assertTrue(settings.adapter.rows.first { it.title == "Download completed" }.disabled)
        assertEquals("English", settings.adapter.rows.first { it.title == "Language" }.subtitle)

        tap(settings, "How to use")
        assertTrue(top(activity) is TutorialFragment)
        activity.onBackPressed()
        idle(1000)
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
        tap(find(picker.dialog!!.window!!.decorView), 3)

        assertEquals(3, MediaUtils.prefs(activity).getInt("pref_theme_color", 0))
        assertNotSame(settings, top(activity))
        assertTrue(top(activity) is SettingsFragment)
    }

    private fun find(view: View): RecyclerView = view as? RecyclerView
        ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { i ->
            (view.getChildAt(i) as? ViewGroup)?.let { runCatching { find(it) }.getOrNull() }
        }
}
