/*
 * Handles full-screen interstitial events for one of two ad managers, clearing the manager's
 * stored interstitial on show, dismissal and failure. Dismissal and failure then start a new
 * interstitial load on the held activity before invoking the dismiss or failure action. A show
 * also records a show_interstitial event carrying the placement through two separate logging
 * paths. The primary constructor is private and both public constructors take a MaxAdManager or an
 * AdmobAdManager, so target always matches one of the when branches.
 */
package ads.mediation

import adcallback.FullScreenCallback
import ads.core.BaseAdManager
import ads.load.BaseAd as InterstitialAd
import analytics.Analytics
import android.app.Activity
import com.facebook.internal.d0_2
import com.google.android.gms.internal.ads.rn
import lb.a_2 as EventLogger
import ads.mediation2.AdManager as MaxAdManager
import ads.mediation.AppAdManager as AdmobAdManager
import ads.core.FallbackAction

internal class InterstitialListener private constructor(
    private val target: BaseAdManager,
    private val placement: String,
    private val activity: Activity,
    private val onFailure: () -> Unit,
    private val onDismiss: () -> Unit
) : FullScreenCallback<InterstitialAd>(0) {
    
    /**
     * Both public constructors pass FallbackAction for failure and dismissal: it runs the action
     * that the caller of AdConfig.showInterstitial left pending.
     */
    constructor(target: MaxAdManager, placement: String, activity: Activity) : this(
        target, placement, activity,
        onFailure = FallbackAction,
        onDismiss = FallbackAction
    )
    
    /**
     * The argument order differs from the MaxAdManager constructor, with activity before
     * placement, so callers must match each signature.
     */
    constructor(target: AdmobAdManager, activity: Activity, placement: String) : this(
        target, placement, activity,
        onFailure = FallbackAction,
        onDismiss = FallbackAction
    )
    
    override fun onAdShowed(ad: InterstitialAd) {
        when(target) {
            is MaxAdManager -> {
                rn.v("MaxInterstitialAd showed")
                target.interstitial = null
            }
            is AdmobAdManager -> {
                rn.v("AdmobMediation interstitial showed")
                target.interstitial = null
            }
        }
        val params = HashMap<String, String>()
        params["placement"] = placement
        val bundle = d0_2.C(params)
        // Keeping the first logger inside the try means a Throwable from it cannot stop the
        // Analytics.logEvent call below.
        try {
            EventLogger.getInstance().delegate.logEvent(null, "show_interstitial", bundle, false)
        } catch (e: Throwable) {
            // analytics failures are ignored
        }
        Analytics.logEvent("show_interstitial", params)
    }
    
    override fun onAdDismissed(ad: InterstitialAd) {
        when(target) {
            is MaxAdManager -> {
                rn.v("MaxInterstitialAd dismissed")
                target.interstitial = null
            }
            is AdmobAdManager -> {
                rn.v("AdmobMediation interstitial dismissed")
                target.interstitial = null
            }
        }
        // The reload starts before onDismiss runs, so the fallback action executes with a fresh
        // load already requested.
        when(target) {
            is MaxAdManager -> target.loadInterstitial(activity)
            is AdmobAdManager -> target.loadInterstitial(activity)
        }
        onDismiss()
    }
    
    override fun onAdFailed(ad: InterstitialAd, error: String) {
        when(target) {
            is MaxAdManager -> target.interstitial = null
            is AdmobAdManager -> target.interstitial = null
        }
        when(target) {
            is MaxAdManager -> target.loadInterstitial(activity)
            is AdmobAdManager -> target.loadInterstitial(activity)
        }
        // Failure follows the same clear-then-reload order as dismissal before running onFailure.
        onFailure()
    }
    
}
