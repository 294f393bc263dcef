/*
 * Ends a rewarded show. Every outcome clears the manager's rewardedInProgress flag. Dismissal also
 * pays the reward only if rewardState is set, drops the reward callback either way, clears the ad,
 * and loads a new one when an activity exists.
 */
package ads.mediation2

import adcommon.AdCallback as AdEventCallback
import ads.load.BaseAd as FullscreenAd
import kotlin.jvm.internal.Ref

class MaxRewardedShowCallback(
    val manager: AdManager,
    val rewardState: Ref.BooleanRef
) : AdEventCallback(0) {
    override fun onAdShown(ad: Any) {
        (ad as FullscreenAd)
        manager.rewardedInProgress.set(false)
    }

    override fun onAdFailed(ad: Any, error: String) {
        (ad as FullscreenAd)
        manager.rewardedInProgress.set(false)
    }

    override fun onAdDismissed(ad: Any) {
        (ad as FullscreenAd)
        if (rewardState.element) {
            manager.onRewardEarned?.invoke()
        }
        manager.onRewardEarned = null
        manager.rewardedInProgress.set(false)
        manager.rewardedAd = null
        manager.activity?.let { manager.loadRewardedAd(it) }
    }
}
