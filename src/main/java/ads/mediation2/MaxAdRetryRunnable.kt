package ads.mediation2

import ads.view.MainActivityAd

/**
 * Retries a failed MAX load: kind 0 app-open, 1 banner (into the MainActivityAd banner
 * container), 2 interstitial, else rewarded. Kinds 0 to 2 are skipped once ads are disabled.
 */
class MaxAdRetryRunnable(private val manager: AdManager, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (!manager.adsDisabled.get()) manager.loadAppOpenAd(manager.context)
            1 -> if (!manager.adsDisabled.get()) {
                val activity = manager.activity
                // The banner is force-reloaded; with no MainActivityAd in front, nothing loads.
                if (activity is MainActivityAd) manager.loadBanner(activity, activity.bannerContainer, true)
            }
            // Skipped when no activity is current.
            2 -> if (!manager.adsDisabled.get()) manager.activity?.let(manager::loadInterstitial)
            else -> manager.activity?.let(manager::loadRewarded)
        }
    }
}
