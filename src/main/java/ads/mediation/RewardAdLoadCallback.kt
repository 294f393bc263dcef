/*
 * Handles rewarded-ad load results for three cases chosen by kind: 0 is the AppAdManager rewarded
 * ad, 1 its rewarded interstitial, and any other value the AdManager rewarded ad. Each failure
 * clears that case's loading flag and stored ad, increments its own fail count and posts a delayed
 * retry whose kind matches the case. Each success clears the loading flag and stores the ad only
 * if it is the expected holder type.
 */
package ads.mediation

import ads.core.BaseAdManager
import ads.load.BaseRewarded
import ads.load.LoadCallback
import ads.mediation2.AdManager
import ads.mediation2.MaxAdRetryRunnable
import ads.mediation2.MaxRewardedHolder
import kotlin.math.min

class RewardAdLoadCallback(
    private val callback: BaseAdManager,
    private val kind: Int
) : LoadCallback<BaseRewarded>() {

    override fun onLoadFailed(error: String) {
        when (kind) {
            0 -> {
                val m = callback as AppAdManager
                m.isRewardedLoading.set(false)
                // The delay is min(count, 3) * 5000 ms, so a count of 2 gives 10000 ms and a count
                // of 7 gives 15000 ms.
                val f = ++m.rewardedFailCount
                m.rewarded = null
                m.mainHandler?.postDelayed(
                    AdRetryRunnable(m, 3),
                    min(f, 3) * 5000L
                )
            }
            1 -> {
                val m = callback as AppAdManager
                m.isRewardedInterstitialLoading.set(false)
                // The rewarded interstitial keeps its own fail count, so its backoff does not grow
                // with rewarded failures.
                val f = ++m.rewardedInterstitialFailCount
                m.rewardedInterstitial = null
                m.mainHandler?.postDelayed(
                    AdRetryRunnable(m, 4),
                    min(f, 3) * 5000L
                )
            }
            else -> {
                val m = callback as AdManager
                m.isRewardedLoading.set(false)
                // Only the AdManager case tracks isRewardedLoaded, which is set false here and set
                // true on success even when the ad is not a MaxRewardedHolder.
                m.isRewardedLoaded.set(false)
                val f = ++m.rewardedFailCount
                m.rewarded = null
                m.mainHandler?.postDelayed(
                    MaxAdRetryRunnable(m, 3),
                    min(f, 3) * 5000L
                )
            }
        }
    }

    override fun onLoaded(ad: BaseRewarded) {
        when (kind) {
            0 -> {
                val m = callback as AppAdManager
                m.isRewardedLoading.set(false)
                if (ad is RewardedHolder) m.rewarded = ad
            }
            1 -> {
                val m = callback as AppAdManager
                m.isRewardedInterstitialLoading.set(false)
                if (ad is RewardedInterstitialHolder) m.rewardedInterstitial = ad
            }
            else -> {
                val m = callback as AdManager
                m.isRewardedLoading.set(false)
                m.isRewardedLoaded.set(true)
                if (ad is MaxRewardedHolder) m.rewarded = ad
            }
        }
    }
}
