package adevents

import adrevenue.AdFormat
import ads.mediation.AdSourceResolver
import ads.mediation.BannerAdHolder
import analytics.AnalyticsPrefs
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/**
 * Reports the revenue of each impression of an AdMob banner under the banner's placement.
 */
class OnPaidEventListenerAdapter(
    private val holder: BannerAdHolder,
    private val kind: Int
) : OnPaidEventListener {

    /**
     * Each impression is logged as format BANNER under the holder's current placement, with the ad
     * view's response info.
     */
    override fun onPaidEvent(value: AdValue) {
        AnalyticsPrefs.logPaidEvent(
            AdSourceResolver.buildAdRevenue(AdFormat.BANNER, holder.placement, value, holder.adView.responseInfo)
        )
    }
}
