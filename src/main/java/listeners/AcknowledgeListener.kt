package listeners

import adrevenue.AdFormat
import ads.mediation.AdSourceResolver
import ads.mediation.RewardedHolder
import ads.mediation.RewardedInterstitialHolder
import analytics.AnalyticsPrefs
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * kind 0: a remote-config fetch completed; a successful one is activated (target is the
 * FirebaseRemoteConfig that fetched).
 * kind 3: reports the revenue of an AdMob app-open impression (target is its ResponseInfo).
 * kind 5 (rewarded) and 6 (rewarded interstitial): tells the slot's limitListener that the user
 * earned the reward (target is the slot).
 */
class AcknowledgeListener(private val target: Any?, private val kind: Int) :
    OnPaidEventListener, OnUserEarnedRewardListener, OnCompleteListener<Void> {

    /**
     * target must then be the FirebaseRemoteConfig that fetched.
     */
    override fun onComplete(task: Task<Void>) {
        // A failed fetch is not activated, so the last activated values stay in use.
        if (task.isSuccessful) (target as FirebaseRemoteConfig).activate()
    }

    override fun onPaidEvent(value: AdValue) {
        // target may be null; it is passed on as is.
        AnalyticsPrefs.logPaidEvent(
            AdSourceResolver.buildAdRevenue(AdFormat.APP_OPEN, "app_open", value, target as ResponseInfo?)
        )
    }

    override fun onUserEarnedReward(reward: RewardItem) {
        // Any kind other than 5 is read as a rewarded interstitial slot.
        when (kind) {
            5 -> (target as RewardedHolder).let { it.limitListener?.onRewardLimitReached(it) }
            else -> (target as RewardedInterstitialHolder).let { it.limitListener?.onRewardLimitReached(it) }
        }
    }
}
