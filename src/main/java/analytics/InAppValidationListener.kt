/*
 * Logs AppsFlyer's validation responses and failures for one-time purchases, and takes no other
 * action.
 */
package analytics

import com.appsflyer.api.PurchaseClient
import com.google.android.gms.internal.ads.rn

/** Logs AppsFlyer's validation results of one-time purchases. */
class InAppValidationListener : PurchaseClient.InAppPurchaseValidationResultListener {
    override fun onResponse(result: Map<String, *>?) {
        rn.v("In-app purchase validation: $result")
    }

    /**
     * A null error is logged as the text null in place of a message.
     */
    override fun onFailure(result: String?, error: Throwable?) {
        rn.v("In-app purchase validation failed: $result ${error?.message}")
    }
}
