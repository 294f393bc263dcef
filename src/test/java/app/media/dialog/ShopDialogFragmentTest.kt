/*
 * Runs the shop dialog inside a full MainActivity against the test BillingClient. One test
 * connects a PurchaseManager by hand and checks the listed prices. It then checks that a click on
 * the one-time item, with no purchase granted, leaves the shop open and premium off. The other
 * test lets a download request open the shop, then adds a purchase to the client and reconnects.
 * That must close the shop, hide Home's ad container, set the premium flag and queue the held
 * download. tearDown clears the purchases and the flag after every test.
 */
package app.media.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import ads.AdConfig
import app.billing.BillingSetupListener
import app.billing.PurchaseManager
import com.all.social.video.downloader.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.activity.MainActivity
import media.MediaInfo
import media.MediaUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.HomeFragment
import java.util.concurrent.TimeUnit

/** The shop as Settings and Home open it from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ShopDialogFragmentTest {

    @After
    fun tearDown() {
        // Purchases added through addPurchase and the premium flag are reset here, so the next
        // test starts unpaid.
        BillingClient.clearPurchases()
        AdConfig.premiumFlag.set(false)
    }

    @Test
    fun shopShowsPricesAndStaysOpenUnpaid() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = PurchaseManager(activity.applicationContext)
        activity.billingManager = manager
        // The manager is installed on the activity before it connects. Idling afterwards lets
        // setup finish before the shop is shown and reads its prices.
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
        // No purchase was granted, so the status stays empty, the manager reports no premium
        // purchase and the dialog keeps showing.
        assertEquals("", manager.statusLiveData.d())
        assertFalse(manager.hasPremiumPurchase())
        assertTrue(shop.dialog!!.isShowing)
    }

    /**
     * A download held back for the shop (Wi-Fi only off, so it needs no confirmation): once the
     * store grants the purchase, the shop closes, Home's ad space goes and the download starts.
     */
    @Test
    fun grantedPurchaseClosesTheShopHidesAdsAndStartsThePendingDownload() {
        MediaUtils.prefs(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_language_code", "en").putBoolean("pref_download_with_wifi_only", false).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Six seconds of looper time carry the activity past its splash to Home before the request
        // is made.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        val item = MediaInfo("s1", "user", "", "a video", "instagram", "https://example.invalid/s1.mp4", "",
            "video/mp4", "720p", "1280x720", "", 10L, 2_500_000L, "s1")
        activity.handleMediaInfo(item)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogShop") is ShopDialogFragment)

        // The purchase is only registered in the client here; the manager sees it through the
        // reconnection below.
        BillingClient.addPurchase("inapp", Purchase(
            """{"orderId":"GPA.2","packageName":"app","productId":"remove_ads","purchaseToken":"t2","purchaseState":0,"acknowledged":true}""", ""))
        val manager = activity.billingManager!!
        manager.billingClient.startConnection(BillingSetupListener(manager, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag("DialogShop"))
        val home = activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment
        assertEquals(View.GONE, home.binding.adContainer.visibility)
        assertTrue(AdConfig.premiumFlag.get())
        // Once premium is set, no interstitial may be reported ready.
        assertFalse(AdConfig.isInterstitialReady())
        assertTrue(VideoDownloaderApplication.instance.downloadRepository.pendingKeys.contains("s1"))
    }
}
