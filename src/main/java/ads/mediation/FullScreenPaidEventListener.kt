package ads.mediation

import adrevenue.AdFormat
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * The paid-event listener of an AdMob full-screen ad: kind 3 interstitial, 4 rewarded, else
 * rewarded interstitial. It hands the revenue of the impression, under the placement, to the
 * slot's paidListener.
 */
class FullScreenPaidEventListener(private val holder: Any, private val placement: String, private val kind: Int) : OnPaidEventListener {

    override fun onPaidEvent(value: AdValue) {
        // kind must match the holder's type; a mismatch throws ClassCastException on the first
        // paid event.
        when (kind) {
            3 -> (holder as InterstitialHolder).let {
                // responseInfo is null once the holder has no ad, and is passed on as null.
                it.paidListener?.onPaidEvent(it, revenue(AdFormat.INTERSTITIAL, value, it.ad?.responseInfo))
            }
            4 -> (holder as RewardedHolder).let {
                it.paidListener?.onPaidEvent(it, revenue(AdFormat.REWARDED_VIDEO, value, it.ad?.responseInfo))
            }
            else -> (holder as RewardedInterstitialHolder).let {
                // Rewarded interstitials are reported under the rewarded-video format, the same as
                // rewarded ads.
                it.paidListener?.onPaidEvent(it, revenue(AdFormat.REWARDED_VIDEO, value, it.ad?.responseInfo))
            }
        }
    }

    private fun revenue(format: AdFormat, value: AdValue, info: com.google.android.gms.ads.ResponseInfo?) =
        AdSourceResolver.buildAdRevenue(format, placement, value, info)
}
