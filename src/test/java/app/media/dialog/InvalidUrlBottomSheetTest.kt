/*
 * Shows InvalidUrlBottomSheet twice in a bare FragmentActivity, once per button, and clicks that
 * button inside the sheet's dialog. The tutorial counter is shared across both rounds. After Try
 * again it must still be 0, and after Tutorial exactly 1. In both rounds the tagged fragment must
 * be gone.
 */
package app.media.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The invalid-link sheet of Home's link check: both buttons close it, only Tutorial goes on to the tutorial. */
@RunWith(RobolectricTestRunner::class)
class InvalidUrlBottomSheetTest {
    @Test
    fun buttonsCloseTheSheetAndOnlyTutorialRunsItsAction() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        var tutorials = 0
        // Try again comes first, so a count of 1 can only come from the Tutorial click.
        for (button in listOf(R.id.btnTryAgain, R.id.btnTutorial)) {
            val sheet = InvalidUrlBottomSheet()
            sheet.onTutorialClick = { tutorials++ }
            sheet.a0(activity.supportFragmentManager, "InvalidUrlBottomSheet")
            shadowOf(Looper.getMainLooper()).idle()
            sheet.requireDialog().findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("InvalidUrlBottomSheet"))
            assertEquals(if (button == R.id.btnTutorial) 1 else 0, tutorials)
        }
    }
}
