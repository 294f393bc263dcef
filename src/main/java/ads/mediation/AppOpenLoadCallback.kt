package ads.mediation

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.ads.rn
import kotlin.math.min

class AppOpenLoadCallback(
    private val owner: AppAdManager
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(err: LoadAdError) {
        rn.y("AdmobMediation AppOpenAd onAdFailedToLoad")
        // Each failure adds one to appOpenFailCount, so the delay goes 5s, 10s, then stays at 15s.
        val f = ++owner.appOpenFailCount
        owner.appOpenAd = null
        // Retry delay grows with the failure count, capped at three steps
        owner.mainHandler?.postDelayed(AdRetryRunnable(owner, 0), min(f, 3) * 5000L)
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad
        // The load time is saved so later code can tell how old the cached ad is.
        owner.appOpenLoadTime = System.currentTimeMillis()
        rn.y("AdmobMediation AppOpenAd loaded")
    }
}
