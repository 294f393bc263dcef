/*
 * Retry task that the load callbacks post after a failed load: kind 0 reloads the app-open ad, 1
 * the banner, 2 the interstitial, 3 the rewarded ad, and any other value the rewarded
 * interstitial, each using whatever activity the owner holds when it runs.
 */
package ads.mediation

import ads.view.MainActivityAd

class AdRetryRunnable(
    private val owner: AppAdManager,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (!owner.adsDisabled.get()) owner.currentActivity?.let { owner.loadAppOpenAd(it.applicationContext) }
            }
            1 -> {
                if (!owner.adsDisabled.get()) {
                    val activity = owner.currentActivity
                    // The banner reloads only when the current activity is a MainActivityAd;
                    // otherwise this retry does nothing.
                    if (activity is MainActivityAd) owner.loadBanner(activity, activity.bannerContainer, true)
                }
            }
            2 -> if (!owner.adsDisabled.get()) owner.currentActivity?.let(owner::loadInterstitial)
            // Kinds 3 and up skip the adsDisabled check that kinds 0 to 2 make.
            3 -> owner.currentActivity?.let(owner::loadRewarded)
            else -> owner.currentActivity?.let(owner::loadRewardedInterstitial)
        }
    }
}
