/*
 * Passes paid-event revenue to AnalyticsPrefs.logPaidEvent, with mode choosing which typed
 * overload handles the ad. Modes 0 and 3 cast the ad to InterstitialAd, and every other mode casts
 * it to RewardedAd; an ad of the wrong type makes the cast throw ClassCastException. Every path
 * ends by logging adRevenue, and modes 0, 1 and 2 also pass a message naming the ad kind and
 * revenue fields to rn.v.
 */
package ads.mediation

import adrevenue.AdRevenue
import analytics.AnalyticsPrefs
import ads.load.BaseAd as InterstitialAd
import ads.load.BaseRewarded as RewardedAd
import com.google.android.gms.internal.ads.rn
import paidevent.PaidEventCallback

internal class PaidRevenueListener(
    private val mode: Int
) : PaidEventCallback<Any>() {
    
    override fun onPaidEvent(ad: Any, adRevenue: AdRevenue) {
        when(mode) {
            // The casts pick the overload at compile time; without them the call would resolve to
            // this Any override again and recurse.
            0 -> onPaidEvent(ad as InterstitialAd, adRevenue)
            1 -> onPaidEvent(ad as RewardedAd, adRevenue)
            2 -> onPaidEvent(ad as RewardedAd, adRevenue)
            3 -> onPaidEvent(ad as InterstitialAd, adRevenue)
            else -> onPaidEvent(ad as RewardedAd, adRevenue)
        }
    }
    
    fun onPaidEvent(ad: InterstitialAd, adRevenue: AdRevenue) {
        if(mode == 0) {
            rn.v(
                "AdmobMediation interstitial onPaidEventListener " +
                    "${adRevenue.platform} , ${adRevenue.format} , ${adRevenue.source}"
            )
            AnalyticsPrefs.logPaidEvent(adRevenue)
        } else {
            AnalyticsPrefs.logPaidEvent(adRevenue)
        }
        
    }
    
    /**
     * The revenue fields are read only to build the message text; modes other than 1 and 2 skip
     * the message and just log the revenue.
     */
    fun onPaidEvent(ad: RewardedAd, adRevenue: AdRevenue) {
        val currency = adRevenue.currency
        val value = adRevenue.value
        val format = adRevenue.format
        val source = adRevenue.source
        val placement = adRevenue.placement
        if(mode == 1) {
            rn.v(
                "AdmobMediation RewardedAd onPaidEventListener " +
                    "$placement , $source , $format, $value , $currency"
            )
            AnalyticsPrefs.logPaidEvent(adRevenue)
        } else if(mode == 2) {
            rn.v(
                "AdmobMediation RewardedIntersAd onPaidEventListener " +
                    "$placement , $source , $format, $value , $currency"
            )
            AnalyticsPrefs.logPaidEvent(adRevenue)
        } else {
            AnalyticsPrefs.logPaidEvent(adRevenue)
        }
        
    }
    
}
