package adunit

import ads.load.BaseRewarded

/**
 * Told when the user has earned the reward of a rewarded slot.
 */
interface RewardLimitCallback {
    /**
     * Receives the rewarded slot itself; no reward amount is passed.
     */
    fun onRewardLimitReached(ad: BaseRewarded)
}
