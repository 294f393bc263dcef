/*
 * Handles the three buttons of ReachLimitDialogFragment by index. CANCEL calls owner.W(false,
 * false), and RETRY_AD does the same and then asks MainActivity to download owner.item. Any other
 * index tries a rewarded ad first, then an interstitial, passing a ReachLimitRetryAction with mode
 * 0 or 1 to a RewardListener. With neither ad ready, it logs "no_rewarded_available" and requests
 * the download directly.
 */
package app.media.dialog

import android.os.Bundle

import ads.AdConfig
import lb.a_2
import app.table.RewardListener

import com.video.downloader.activity.MainActivity

class ReachLimitButtonListener(private val owner: ReachLimitDialogFragment, private val index: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (index) {
            ReachLimitDialogFragment.CANCEL -> owner.W(false, false)
            ReachLimitDialogFragment.RETRY_AD -> {
                owner.W(false, false)
                // Both download paths need a MainActivity host and a non-null owner.item, since
                // item is dereferenced with !!.
                if (owner.h() != null && owner.h() is MainActivity) {
                    (owner.O() as MainActivity).requestDownload(owner.item!!, false)
                }
            }

            else -> {
                if (owner.h() != null && owner.h() is MainActivity) {
                    val activity = owner.O() as MainActivity
                    // Readiness is tested again inside each branch; if it has dropped in between,
                    // the retry action runs at once instead of showing the ad.
                    if (AdConfig.manager.isRewardedReady()) {
                        owner.W(false, false)
                        val onHandle = ReachLimitRetryAction(activity, owner, 0)
                        if (AdConfig.manager.isRewardedReady()) {
                            AdConfig.manager.showRewarded(activity, RewardListener(onHandle, 1))
                        } else {
                            onHandle.invoke()
                        }
                    } else if (AdConfig.manager.isInterstitialReady()) {
                        owner.W(false, false)
                        val onHandle = ReachLimitRetryAction(activity, owner, 1)
                        if (AdConfig.manager.isInterstitialReady()) {
                            AdConfig.manager.showInterstitial(activity, RewardListener(onHandle, 2))
                        } else {
                            onHandle.invoke()
                        }
                    } else {
                        owner.W(false, false)
                        val bundle = Bundle()
                        bundle.putString("placement", "reach_daily_limit")
                        // Any failure while logging the event is swallowed, so the download
                        // request below still runs.
                        try {
                            a_2.a().a.h(null, "no_rewarded_available", bundle, false)
                        } catch (th: Throwable) {
                        }
                        activity.requestDownload(owner.item!!, false)
                    }
                }
            }
        }
    }
}
