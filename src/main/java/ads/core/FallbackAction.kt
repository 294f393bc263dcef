package ads.core

import ads.AdConfig

/**
 * What runs when an interstitial is not shown, or once it is dismissed or fails to show: the
 * action the caller of AdConfig.showInterstitial left pending.
 */
object FallbackAction : () -> Unit {
    /**
     * Invoking the object runs whatever action AdConfig still holds pending.
     */
    override fun invoke() = AdConfig.runPendingAction()
}
