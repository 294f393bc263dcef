/*
 * Handles the result of an interstitial load for one of two manager types. Success clears the
 * manager's loading flag and stores the ad only when it is the holder type that manager expects.
 * Failure clears the flag and the stored ad, increments the fail count and posts a delayed retry
 * on the manager's main handler.
 */
package ads.mediation

import ads.core.BaseAdManager
import ads.load.BaseAd
import ads.load.LoadCallback
import ads.mediation2.AdManager
import ads.mediation2.MaxAdRetryRunnable
import ads.mediation2.MaxInterstitialHolder
import com.google.android.gms.internal.ads.rn
import kotlin.math.min

/**
 * kind 0 works on AppAdManager with AdRetryRunnable, any other value on AdManager with
 * MaxAdRetryRunnable. The callback type must match the kind.
 */
class InterstitialLoadCallback(
    private val callback: BaseAdManager,
    private val kind: Int
) : LoadCallback<BaseAd>() {

    override fun onLoadFailed(error: String) {
        when (kind) {
            0 -> {
                rn.v("AdmobMediation interstitial failed to load")
                val m = callback as AppAdManager
                m.isInterstitialLoading.set(false)
                // interstitialFailCount counts the failures; three or more failures keep
                // the delay at 15 seconds.
                val f = ++m.interstitialFailCount
                // Clearing the stored interstitial leaves the manager with no ad until a retry
                // succeeds.
                m.interstitial = null
                m.mainHandler?.postDelayed(
                    AdRetryRunnable(m, 2),
                    min(f, 3) * 5000L
                )
            }
            else -> {
                rn.v("MaxInterstitialAd failed to load")
                val m = callback as AdManager
                m.isInterstitialLoading.set(false)
                // Failure 1 waits 5000 ms, failure 2 waits 10000 ms, and later failures wait 15000
                // ms.
                val f = ++m.interstitialFailCount
                m.interstitial = null
                m.mainHandler?.postDelayed(
                    MaxAdRetryRunnable(m, 2),
                    min(f, 3) * 5000L
                )
            }
        }
    }

    override fun onLoaded(ad: BaseAd) {
        when (kind) {
            0 -> {
                rn.v("AdmobMediation interstitial loaded")
                val m = callback as AppAdManager
                m.isInterstitialLoading.set(false)
                // An ad of any other BaseAd type is ignored, so interstitial keeps its previous
                // value while the loading flag is still cleared.
                if (ad is InterstitialHolder) m.interstitial = ad
            }
            else -> {
                rn.v("MaxInterstitialAd loaded true")
                val m = callback as AdManager
                m.isInterstitialLoading.set(false)
                // As in kind 0, only a MaxInterstitialHolder replaces the stored ad.
                if (ad is MaxInterstitialHolder) m.interstitial = ad
            }
        }
    }
}
