package ads.mediation

import analytics.AnalyticsPrefs
import adunit.RewardLimitCallback
import ads.load.BaseRewarded as RewardedAd
import kotlin.jvm.internal.Ref

internal class RewardLimitListener(
    private val rewardState: Ref.BooleanRef
) : RewardLimitCallback {

    /** mode 0 is rewarded, 1 rewarded interstitial: both mark the reward the same way. */
    constructor(rewardState: Ref.BooleanRef, mode: Int) : this(rewardState)

    /**
     * Marks the shared flag so the dismissal callback still runs the reward action when the daily
     * limit is hit.
     */
    override fun onRewardLimitReached(ad: RewardedAd) {
        rewardState.element = true
        AnalyticsPrefs.logEvent("reach_daily_limit")
    }
}
