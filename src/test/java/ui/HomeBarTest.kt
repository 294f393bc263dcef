/*
 * On a 360 by 640 dp screen, starts Home and checks the top bar's six children. Each must be
 * visible, have width and end inside the bar, and its text must be readable on white. The test
 * then taps two labelled buttons in turn. The button showing "Remove ads" opens the shop dialog,
 * whose item texts must be readable on the card colour. The button showing "How to use" brings up
 * the tutorial.
 */
package ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.media.dialog.ShopDialogFragment
import com.all.social.video.downloader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's top bar on a 360dp phone: every control on screen and readable, and each button opens what it names. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class HomeBarTest {
    @Test
    fun everyControlFitsAndTheButtonsOpenWhatTheyName() {
        val (activity, home) = HomeRun.start()
        val bar = home.requireView().findViewById<ViewGroup>(R.id.topBar)
        val controls = (0 until bar.childCount).map { bar.getChildAt(it) }
        assertEquals(6, controls.size)
        // right <= bar.width means no control runs past the bar's end.
        controls.forEach { assertTrue(it.visibility == View.VISIBLE && it.width > 0 && it.right <= bar.width) }
        HomeRun.assertReadable(Color.WHITE, *controls.filterIsInstance<TextView>().toTypedArray())

        assertEquals("Remove ads", (home.binding.btnToolbar as TextView).text.toString())
        home.binding.btnToolbar.performClick()
        HomeRun.idle()
        val shop = activity.supportFragmentManager.findFragmentByTag("DialogShop") as ShopDialogFragment
        val alpha = shop.binding.btnShopItem1.background.alpha
        // The card's effective colour is the item colour at the background's alpha, drawn over
        // white. Alpha 255 gives the item colour itself, and alpha 0 gives white.
        val card = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(activity.getColor(R.color.shop_item_background), alpha), Color.WHITE)
        listOf(R.id.tv_shop_item_header, R.id.tv_shop_item_price, R.id.shop_item_pay_period).forEach {
            HomeRun.assertReadable(card, shop.binding.btnShopItem1.findViewById<TextView>(it), shop.binding.btnShopItem2.findViewById<TextView>(it))
        }
        shop.dismiss()
        HomeRun.idle()

        assertEquals("How to use", (home.binding.btnRate as TextView).text.toString())
        home.binding.btnRate.performClick()
        HomeRun.idle()
        // The tutorial must be the top visible fragment.
        assertTrue(activity.supportFragmentManager.fragments.last { it.isVisible } is TutorialFragment)
    }
}
