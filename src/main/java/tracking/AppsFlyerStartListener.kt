/*
 * Receives the outcome of AppsFlyer's start request and hands rn.v a short text for it, adding the
 * error code and message on failure.
 */
package tracking

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.android.gms.internal.ads.rn

/** The result of AppsFlyer's start request. */
class AppsFlyerStartListener : AppsFlyerRequestListener {
    override fun onSuccess() {
        rn.v("AppsFlyer started")
    }

    override fun onError(code: Int, message: String) {
        rn.v("AppsFlyer start failed: $code $message")
    }
}
