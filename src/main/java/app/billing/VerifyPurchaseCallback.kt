/*
 * Turns a verification response into a code passed to callback: 1 confirms the purchase, 0 rejects
 * it, and 2 comes only from the non-200 path. For a confirmed purchase whose acknowledgementState
 * the manager reports as disabled, it acknowledges the purchase before calling back.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.rn

import org.json.JSONObject

import kotlin.jvm.internal.Lambda

class VerifyPurchaseCallback(
        private val isSubscription: Boolean,
        val callback: (Int) -> Unit,
        private val manager: PurchaseManager,
        val purchase: Purchase
) : Lambda<Unit>(2), (Int, String) -> Unit {

    override fun invoke(responseCode: Int, message: String) {
        rn.v("verifyPurchase $responseCode $message")
        // Any status other than 200 does not reject the purchase. It gives 2 when the purchase's
        // own purchaseState, defaulting to 1, is 4, and 1 otherwise.
        if (responseCode == 200) {
            try {
                val o = JSONObject(message)
                if (isSubscription) {
                    val paymentState = o.opt("paymentState")
                    // A subscription counts as confirmed when paymentState reads "1" or "2". The
                    // values are compared as strings, so both numeric and text JSON values match.
                    if (paymentState != null && (paymentState.toString() == "1" || paymentState.toString() == "2")) {
                        if (manager.isDisabledValue(o.opt("acknowledgementState"))) {
                            manager.acknowledgePurchase(purchase, null)
                        }
                        callback(1)
                    } else
                        callback(0)
                } else {
                    val r = o.opt("purchaseState")
                    val s = if (r != null && r.toString() == "0") {
                        if (manager.isDisabledValue(o.opt("acknowledgementState")))
                            manager.acknowledgePurchase(purchase, null)
                        1
                    } else
                        0
                    callback(s)
                }
            } catch (e: Exception) {
                // an unreadable response does not confirm the purchase
                callback(0)
            }
        } else
            callback(if (purchase.c.optInt("purchaseState", 1) == 4) 2 else 1)
    }
}
