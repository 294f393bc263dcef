/*
 * Handles dismissal and failure of a rewarded or rewarded interstitial ad for an AdmobAdManager,
 * with mode 0 meaning the rewarded slot and any other value the rewarded interstitial slot. Either
 * event clears the matching slot on the owner and loads a replacement on the held activity.
 */
package ads.mediation

import adcallback.FullScreenCallback
import ads.load.BaseRewarded as RewardedAd
import ads.mediation.AppAdManager as AdmobAdManager
import com.google.android.gms.internal.ads.rn
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Ref

internal class RewardedListener(
    private val rewardState: Ref.BooleanRef,
    private val onRewarded: (() -> Unit?)?,
    private val owner: AdmobAdManager,
    private val activity: MainActivity,
    private val mode: Int
) : FullScreenCallback<RewardedAd>(0) {

    /**
     * onRewarded runs only if the shared flag was set; a null callback is skipped, and any
     * Throwable it throws is caught, so the slot is still cleared and reloaded.
     */
    override fun onAdDismissed(ad: RewardedAd) {
        try {
            if (rewardState.element) {
                onRewarded?.invoke()
            }
        }catch (e: Throwable) {
            if (mode == 0) {
                rn.v("AdmobMediation close rw err ${e.message}")
            } else {
                rn.v("AdmobMediation RewardedIntersAd close rw inters err ${e.message}")
            }
        }
        if (mode == 0) {
            owner.rewarded = null
            owner.loadRewarded(activity)
        } else {
            owner.rewardedInterstitial = null
            owner.loadRewardedInterstitial(activity)
        }
    }

    override fun onAdFailed(ad: RewardedAd, error: String) {
        if (mode == 0) {
            owner.rewarded = null
            owner.loadRewarded(activity)
        } else {
            owner.rewardedInterstitial = null
            owner.loadRewardedInterstitial(activity)
        }
    }

}
