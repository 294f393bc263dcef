package app.media.dialog

import android.os.Looper
import android.widget.TextView
import app.billing.BillingSetupListener
import app.billing.PurchaseManager
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop as Settings and Home open it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ShopDialogFragmentTest {

    @Test
    fun shopShowsPricesAndStaysOpenUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = PurchaseManager(activity.applicationContext)
        activity.billingManager = manager
        manager.billingClient.startConnection(BillingSetupListener(manager, null))
        shadowOf(Looper.getMainLooper()).idle()

        val shop = ShopDialogFragment()
        shop.show(activity.supportFragmentManager, "shop")
        shadowOf(Looper.getMainLooper()).idle()
        val oneTime = shop.binding.btnShopItem2
        assertEquals("$4.99", oneTime.findViewById<TextView>(R.id.tv_shop_item_price).text.toString())
        assertEquals("$1.99", shop.binding.btnShopItem1.findViewById<TextView>(R.id.tv_shop_item_price).text.toString())

        oneTime.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", manager.statusLiveData.d())
        assertFalse(manager.hasPremiumPurchase())
        assertTrue(shop.dialog!!.isShowing)
    }
}
