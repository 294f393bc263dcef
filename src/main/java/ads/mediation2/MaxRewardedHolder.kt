/*
 * Turns a MAX rewarded ad's events into the app's callbacks, passing this holder each time: load
 * results go to loadCallback, display, hide and display failure go to showListener, and an earned
 * reward sets rewardState. Clicks are ignored.
 */
package ads.mediation2

import adcommon.AdCallback
import ads.load.BaseRewarded
import ads.load.LoadCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import kotlin.jvm.internal.Ref

/**
 * One MAX rewarded ad: it reports its load to loadCallback, its show to showListener, and sets
 * rewardState when the user earns the reward.
 */
class MaxRewardedHolder(adUnitId: String) : BaseRewarded(adUnitId), MaxRewardedAdListener {
    var ad: MaxRewardedAd? = null
    var loadCallback: LoadCallback<BaseRewarded>? = null
    var showListener: AdCallback? = null
    /**
     * A new ref is given for each show, so a reward marks only the show it came from.
     */
    var rewardState: Ref.BooleanRef? = null

    override fun onAdLoaded(ad: MaxAd) { loadCallback?.onLoaded(this) }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) { loadCallback?.onLoadFailed(error.message) }

    override fun onAdDisplayed(ad: MaxAd) { showListener?.onAdShown(this) }

    override fun onAdHidden(ad: MaxAd) { showListener?.onAdDismissed(this) }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { showListener?.onAdFailedToShow(this, error.message) }

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * Only records the reward; the show listener that holds the same ref acts on it.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) { rewardState?.element = true }
}
