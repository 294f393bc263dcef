/*
 * Reacts to the lifecycle of a MAX app-open ad by writing its state into the shared AdManager.
 * While the ad is shown, the banner visibility is saved in visibilityState and the banner is
 * hidden. That saved value is restored on hide, so onAdDisplayed must run before onAdHidden for
 * the restore to happen. The display and hide callbacks are one-shot: each is invoked once and
 * then cleared. A load failure schedules a retry whose delay grows with the retry count.
 */
package ads.mediation2

import ads.view.MainActivityAd
import android.content.Context
import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.internal.ads.rn
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Ref

class AppOpenAdListener(
    val manager: AdManager,
    val visibilityState: Ref.ObjectRef<Int?>,
    val context: Context
) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        manager.appOpenLoadTime = System.currentTimeMillis()
        // The revenue listener is attached only if the manager already holds the app-open ad at
        // load time.
        manager.appOpenAd?.setRevenueListener(AppOpenRevenueListener(manager))
        rn.y("MaxMediation AppOpenAd loaded")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // A displayed ad cannot be shown again, so the slot is cleared at once.
        manager.appOpenAd = null
        manager.isAppOpenShowing = true
        val activity = manager.activity
        // Hide the banner while the app-open ad is on screen, remembering its visibility
        if (activity is MainActivityAd) {
            val mainActivity = activity as MainActivity
            visibilityState.element = mainActivity.bannerView?.visibility
            mainActivity.bannerView?.visibility = View.GONE
        }
        manager.onAppOpenDisplayed?.invoke()
        manager.onAppOpenDisplayed = null
    }

    override fun onAdHidden(ad: MaxAd) {
        manager.appOpenAd = null
        manager.isAppOpenShowing = false
        // The next app-open ad starts loading as soon as this one is dismissed.
        manager.loadAppOpenAd(context)
        val activity = manager.activity
        // The value is null if the activity was not a MainActivityAd at display time or it had no
        // banner, and then the visibility is left alone.
        if (visibilityState.element != null && activity is MainActivityAd) {
            val mainActivity = activity as MainActivity
            mainActivity.bannerView?.visibility = visibilityState.element!!
        }
        manager.onAppOpenHidden?.invoke()
        manager.onAppOpenHidden = null
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        rn.y("MaxMediation AppOpenAd onAdFailedToLoad")
        manager.appOpenRetryCount++
        val retryAttempt = manager.appOpenRetryCount
        manager.appOpenAd = null
        val handler = manager.handler ?: return
        // Retry 1 waits 5000 ms, retry 2 waits 10000 ms, and retry 3 or later waits 15000 ms.
        // Without a handler no retry happens, although the count has already gone up.
        val delayMillis = 5000L * kotlin.math.min(retryAttempt, 3)
        handler.postDelayed(MaxAdRetryRunnable(manager, 0), delayMillis)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        manager.appOpenAd = null
        manager.isAppOpenShowing = false
        // A failed display reloads without running the one-shot display or hide callbacks.
        manager.loadAppOpenAd(context)
    }
}
