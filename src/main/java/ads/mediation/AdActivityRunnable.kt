/*
 * Runs one deferred ad load for an activity: kind 0 loads an interstitial, 1 a rewarded
 * interstitial, and any other value a rewarded ad.
 */
package ads.mediation

import android.app.Activity

class AdActivityRunnable(
    private val owner: AppAdManager,
    private val activity: Activity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.loadInterstitial(activity)
            1 -> owner.loadRewardedInterstitial(activity)
            else -> owner.loadRewarded(activity)
        }
    }
}
