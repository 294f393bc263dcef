/*
 * Checks that a purchase already on the billing client's list is picked up when PurchaseManager
 * connects, which makes the user premium. The after-hook clears that list so that later tests
 * start with no purchases.
 */
package app.billing

import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The billing as MainActivity connects it: a purchase the store reports makes the user premium. */
@RunWith(RobolectricTestRunner::class)
class PurchaseManagerTest {

    @After
    fun tearDown() = BillingClient.clearPurchases()

    @Test
    fun purchaseTheStoreReportsMakesPremium() {
        // Its purchase token, t1, is the value the status is expected to hold at the end.
        BillingClient.addPurchase("inapp", Purchase(
            """{"orderId":"GPA.1","packageName":"app","productId":"remove_ads","purchaseToken":"t1","purchaseState":0,"acknowledged":true}""", ""))
        val manager = PurchaseManager(RuntimeEnvironment.getApplication())
        manager.billingClient.startConnection(BillingSetupListener(manager, null))
        // Runs the connection callbacks queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.hasPremiumPurchase())
        assertEquals("t1", manager.statusLiveData.d())
    }
}
