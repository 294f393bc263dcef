/*
 * Turns an AppLovin MAX revenue callback into an ad revenue event. The MAX ad format is mapped to
 * a local format, and the reporting network name is matched against a keyword table to choose an
 * ad source. These are then packed with the platform fixed to AppLovin MAX and the currency fixed
 * to "USD". The only shared data is the read-only keyword map.
 */
package ads.mediation2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.google.android.gms.internal.ads.rn
import adrevenue.AdFormat
import adrevenue.AdPlatform as AdMediation
import adrevenue.AdRevenue as AdRevenueEvent
import adrevenue.AdSource
import java.util.Locale
import kotlin.text.Regex
import kotlin.text.contains

object AdRevenueReporter {
    /**
     * Each key is a list of keywords, and a keyword hits when the name token contains it rather
     * than equals it. For example, the token "facebookbidding" resolves to facebook. The lookup
     * takes the first matching entry in the order written, so entry order decides which source
     * wins when more than one matches.
     */
    val NETWORK_MAP = mapOf(
        listOf("googleadmanager") to AdSource.googleadmanager,
        listOf("admob") to AdSource.admob,
        listOf("max", "applovin") to AdSource.applovin,
        listOf("chartboost") to AdSource.chartboost,
        listOf("facebook", "meta") to AdSource.facebook,
        listOf("hyprmx") to AdSource.hyprmx,
        listOf("mintegral") to AdSource.mintegral,
        listOf("ogury") to AdSource.ogury,
        listOf("smaato") to AdSource.smaato,
        listOf("unity") to AdSource.unity,
        listOf("adcolony") to AdSource.adcolony,
        listOf("pangle", "bytedance") to AdSource.pangle,
        listOf("bytedance") to AdSource.bytedance,
        listOf("appodeal") to AdSource.appodeal,
        listOf("inmobi") to AdSource.inmobi,
        listOf("vungle") to AdSource.vungle,
        listOf("admost") to AdSource.admost,
        listOf("topon") to AdSource.topon,
        listOf("maio") to AdSource.maio,
        listOf("mytarget") to AdSource.mytarget,
        listOf("tapjoy") to AdSource.tapjoy,
        listOf("nend") to AdSource.nend,
        listOf("fyber") to AdSource.fyber,
        listOf("ironsource") to AdSource.ironsource
    )

    fun reportAdRevenue(
        ad: MaxAd,
        placement: String,
        revenue: Double,
        precision: String,
        networkName: String
    ): AdRevenueEvent {
        val adFormat = ad.getFormat()
        // Any MAX format not listed here falls back to BANNER.
        val adType = when {
            MaxAdFormat.BANNER == adFormat -> AdFormat.BANNER
            MaxAdFormat.NATIVE == adFormat -> AdFormat.NATIVE
            MaxAdFormat.INTERSTITIAL == adFormat -> AdFormat.INTERSTITIAL
            MaxAdFormat.REWARDED == adFormat -> AdFormat.REWARDED_VIDEO
            MaxAdFormat.APP_OPEN == adFormat -> AdFormat.APP_OPEN
            else -> AdFormat.BANNER
        }
        rn.v("MaxMediation reportAdRevenue $adType , $placement, $revenue, $precision, $networkName")

        var from = AdSource.unknown
        // When the network name is null or empty, no matching is done and the source stays
        // unknown.
        if (!networkName.isNullOrEmpty()) {
            // Match the last dot-separated part of the network name against the known sources
            val lastToken = Regex("\\.").split(networkName).last().lowercase(Locale.ROOT)
            // `find` stops at the first entry whose keyword list has a match.
            val value = NETWORK_MAP.entries.find { entry ->
                entry.key.any { token -> lastToken.contains(token, false) }
            }?.value
            rn.v("getAdSourceFrom $networkName  , $lastToken , $value")
            // When no keyword matches, the source is unknown rather than null.
            from = value ?: AdSource.unknown
        }

        // Revenue, placement and precision are passed through unchanged, and the currency is
        // always "USD".
        return AdRevenueEvent(
            AdMediation.applovinmax,
            from,
            revenue,
            placement,
            "USD",
            adType,
            precision
        )
    }
}
