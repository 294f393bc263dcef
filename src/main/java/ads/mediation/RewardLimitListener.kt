package ads.mediation

import analytics.AnalyticsPrefs
import adunit.RewardLimitCallback
import adunit.RewardedAd
import kotlin.jvm.internal.Ref

internal class RewardLimitListener(
    private val rewardState: Ref.BooleanRef
) : RewardLimitCallback {

    /**
     * Marks the shared flag so the dismissal callback still runs the reward action when the daily
     * limit is hit.
     */
    override fun onRewardLimitReached(ad: RewardedAd) {
        rewardState.element = true
        AnalyticsPrefs.logEvent("reach_daily_limit")
    }
}
