/*
 * Logs AppsFlyer's validation responses and failures for subscriptions, and takes no other action.
 */
package analytics

import com.appsflyer.api.PurchaseClient
import com.google.android.gms.internal.ads.rn

/** Logs AppsFlyer's validation results of subscriptions. */
class SubscriptionValidationListener : PurchaseClient.SubscriptionPurchaseValidationResultListener {
    override fun onResponse(result: Map<String, *>?) {
        rn.v("Subscription validation: $result")
    }

    /**
     * A null error is logged as the text null in place of a message.
     */
    override fun onFailure(result: String?, error: Throwable?) {
        rn.v("Subscription validation failed: $result ${error?.message}")
    }
}
