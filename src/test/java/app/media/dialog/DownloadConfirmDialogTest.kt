/*
 * Checks the cellular download confirmation in a bare FragmentActivity. For each of the two
 * buttons, a fresh DownloadConfirmDialog is shown under the same tag. Its message must carry the
 * formatted size, and after the button is clicked the fragment must be gone. Every dialog's
 * callback appends to one shared list, so the order of the answers follows the order of the
 * buttons.
 */
package app.media.dialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.all.social.video.downloader.R
import media.MediaInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The cellular confirmation of a download: it shows the size, and each button gives its own answer. */
@RunWith(RobolectricTestRunner::class)
class DownloadConfirmDialogTest {
    @Test
    fun downloadNowAndLaterOnWifiAnswerTrueAndFalse() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the activity before setup() creates it, so the dialog is built under
        // this theme.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val item = MediaInfo("k1", "user", "", "a video", "instagram", "https://example.invalid/v.mp4", "",
            "video/mp4", "720p", "1280x720", "", 10L, 2_500_000L, "reel@x")
        val answers = ArrayList<Boolean>()
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            val confirm = DownloadConfirmDialog(item) { answers.add(it) }
            confirm.show(activity.supportFragmentManager, "DialogDownloadWithCellular")
            // Idling the main looper lets the show transaction commit, so requireDialog finds a
            // dialog.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = confirm.requireDialog() as AlertDialog
            // The item's size of 2_500_000 bytes must appear in the message as 2.5 MB.
            assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.contains("2.5 MB"))
            dialog.getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.supportFragmentManager.findFragmentByTag("DialogDownloadWithCellular"))
        }
        // Positive is clicked first, so the list must read true then false; a missing or repeated
        // callback changes its size.
        assertEquals(listOf(true, false), answers)
    }
}
