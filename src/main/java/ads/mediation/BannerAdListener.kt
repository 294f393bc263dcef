/*
 * Receives banner load and display events and routes them by kind: 0 updates an AppAdManager and
 * schedules AdRetryRunnable, while any other value updates an AdManager and schedules
 * MaxAdRetryRunnable. The callback must be the type its kind expects, or the casts throw
 * ClassCastException. Each failure clears the loading flag, increments the fail count, posts a
 * delayed retry and marks the banner hidden; a display marks it visible.
 */
package ads.mediation

import ads.banner.BannerAd
import ads.core.BaseAdManager
import ads.listener.BannerAdCallback
import ads.mediation2.AdManager
import ads.mediation2.MaxAdRetryRunnable
import com.google.android.gms.internal.ads.rn
import kotlin.math.min

class BannerAdListener(
    private val callback: BaseAdManager,
    private val kind: Int
) : BannerAdCallback() {

    override fun onAdLoadFailed(ad: BannerAd, error: String) {
        when (kind) {
            0 -> {
                rn.v("AdmobBanner onAdFailedToLoad $error")
                val m = callback as AppAdManager
                m.isBannerLoading.set(false)
                // bannerFailCount counts the banner's failures; the delay is 5s, 10s,
                // 15s, then 15s from then on.
                val f = ++m.bannerFailCount
                // No retry is scheduled when mainHandler is null.
                m.mainHandler?.postDelayed(
                    AdRetryRunnable(m, 1),
                    min(f, 3) * 5000L
                )
                m.bannerVisibility.i(false)
            }
            else -> {
                rn.v("MaxBanner onAdLoadFailed $error")
                val m = callback as AdManager
                m.isBannerLoading.set(false)
                // This uses the same backoff as kind 0: a fail count of 1 waits 5000 ms, 2 waits
                // 10000 ms, and 3 or more waits 15000 ms.
                val f = ++m.bannerFailCount
                m.mainHandler?.postDelayed(
                    MaxAdRetryRunnable(m, 1),
                    min(f, 3) * 5000L
                )
                m.bannerVisibility.i(false)
            }
        }
    }

    override fun onAdDisplayed(ad: BannerAd) {
        when (kind) {
            0 -> (callback as AppAdManager).bannerVisibility.i(true)
            else -> (callback as AdManager).bannerVisibility.i(true)
        }
    }

    override fun onAdLoaded(ad: BannerAd) {
        when (kind) {
            0 -> {
                rn.v("AdmobBanner onAdLoaded")
                val m = callback as AppAdManager
                // A banner that finishes loading after ads were disabled is destroyed at once, and
                // the loading flag is still cleared.
                if (m.adsDisabled.get()) m.destroyBanner()
                m.isBannerLoading.set(false)
            }
            else -> {
                rn.v("MaxBanner onAdLoaded")
                val m = callback as AdManager
                if (m.adsDisabled.get()) m.destroyBanner()
                m.isBannerLoading.set(false)
            }
        }
    }
}
