package ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.media.dialog.ShopDialogFragment
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's top bar on a 360dp phone: every control on screen, and each button opens what it names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeBarTest {
    @Test
    fun everyControlFitsAndTheButtonsOpenWhatTheyName() {
        val (activity, home) = HomeRun.start()
        val bar = home.requireView().findViewById<ViewGroup>(R.id.topBar)
        val controls = (0 until bar.childCount).map { bar.getChildAt(it) }
        assertEquals(6, controls.size)
        controls.forEach { assertTrue(it.visibility == View.VISIBLE && it.width > 0 && it.right <= bar.width) }

        assertEquals("Remove ads", (home.binding.btnToolbar as TextView).text.toString())
        home.binding.btnToolbar.performClick()
        HomeRun.idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogShop") is ShopDialogFragment)
        (activity.supportFragmentManager.findFragmentByTag("DialogShop") as ShopDialogFragment).dismiss()
        HomeRun.idle()

        assertEquals("How to use", (home.binding.btnRate as TextView).text.toString())
        home.binding.btnRate.performClick()
        HomeRun.idle()
        assertTrue(activity.supportFragmentManager.fragments.last { it.isVisible } is TutorialFragment)
    }
}
