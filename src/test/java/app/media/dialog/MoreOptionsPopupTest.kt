package app.media.dialog

import android.app.Activity
import android.view.View
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The history screen's more-options popup: a layout choice or delete-all is handed on and the popup closes. */
@RunWith(RobolectricTestRunner::class)
class MoreOptionsPopupTest {
    @Test
    fun choicesAreHandedOnAndThePopupCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.setContentView(anchor)
        val popup = MoreOptionsPopup(activity, 0)
        val chosen = ArrayList<Int>()
        var deleteAll = false
        popup.onOptionSelected = { chosen.add(it) }
        popup.onDeleteAllClick = { deleteAll = true }

        for (id in listOf(R.id.tvSwitchViewGridTitle, R.id.tvSwitchViewDetailTitle, R.id.tvSwitchViewListTitle)) {
            popup.showAsDropDown(anchor)
            popup.contentView.findViewById<View>(id)!!.performClick()
            assertFalse(popup.isShowing)
        }
        assertEquals(listOf(1, 2, 0), chosen)

        popup.showAsDropDown(anchor)
        popup.contentView.findViewById<View>(R.id.tvDeleteAllFiles)!!.performClick()
        assertTrue(deleteAll)
        assertFalse(popup.isShowing)
    }
}
