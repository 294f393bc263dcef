package ads.mediation2

import analytics.AnalyticsPrefs
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/**
 * Reports the revenue of each MAX impression under its placement (the format's label when it was
 * shown without one).
 */
class AppOpenRevenueListener(private val manager: AdManager) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        // Used for every MAX format here; a null placement is reported under the format's label.
        AnalyticsPrefs.logPaidEvent(
            AdRevenueReporter.reportAdRevenue(
                ad, ad.placement ?: ad.format.label, ad.revenue, ad.revenuePrecision, ad.networkName
            )
        )
    }
}
