/*
 * Builds an AdRevenue record from a paid-event AdValue and the ad's ResponseInfo, always tagged
 * with the googleadmob platform. The value in micros becomes currency units, the precision code
 * becomes a label, and the mediation network is found by matching the loaded adapter's class name
 * against the keyword lists in adSourceMap. A missing ResponseInfo, a missing or empty adapter
 * class name, or no keyword match all yield AdSource.unknown.
 */
package ads.mediation

import adrevenue.AdFormat
import adrevenue.AdPlatform
import adrevenue.AdRevenue
import adrevenue.AdSource
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.internal.ads.rn
import java.util.Locale

object AdSourceResolver {

    /**
     * Entries are tried in the order written, since mapOf keeps insertion order, and the first key
     * list with any keyword inside the class name wins; a name containing bytedance therefore maps
     * to pangle and never reaches the later bytedance entry.
     */
    val adSourceMap = mapOf(
        listOf("googleadmanager")  to AdSource.googleadmanager,
        listOf("admob")            to AdSource.admob,
        listOf("max", "applovin")  to AdSource.applovin,
        listOf("chartboost")       to AdSource.chartboost,
        listOf("facebook", "meta") to AdSource.facebook,
        listOf("hyprmx")           to AdSource.hyprmx,
        listOf("mintegral")        to AdSource.mintegral,
        listOf("ogury")            to AdSource.ogury,
        listOf("smaato")           to AdSource.smaato,
        listOf("unity")            to AdSource.unity,
        listOf("adcolony")         to AdSource.adcolony,
        listOf("pangle", "bytedance") to AdSource.pangle,
        listOf("bytedance")        to AdSource.bytedance,
        listOf("appodeal")         to AdSource.appodeal,
        listOf("inmobi")           to AdSource.inmobi,
        listOf("vungle")           to AdSource.vungle,
        listOf("admost")           to AdSource.admost,
        listOf("topon")            to AdSource.topon,
        listOf("maio")             to AdSource.maio,
        listOf("mytarget")         to AdSource.mytarget,
        listOf("tapjoy")           to AdSource.tapjoy,
        listOf("nend")             to AdSource.nend,
        listOf("fyber")            to AdSource.fyber,
        listOf("ironsource")       to AdSource.ironsource
    )

    @JvmStatic
    fun buildAdRevenue(
        adFormat: AdFormat,
        adPlacement: String,
        adValue: AdValue,
        info: ResponseInfo?
    ): AdRevenue {
        // Micros are divided as a Double, so 1_500_000 micros becomes 1.5 in the currency given by
        // currencyCode.
        val value = adValue.valueMicros / 1_000_000.0
        val currencyCode = adValue.currencyCode
        var source: AdSource? = null

        if (info != null) {
            rn.v("adRevenueFrom responseInfo!!.loadedAdapterResponseInfo.adSourceName $adFormat: ${info.loadedAdapterResponseInfo?.adSourceName}")
            val adapterClassName = info.loadedAdapterResponseInfo?.adapterClassName
            if (adapterClassName.isNullOrEmpty()) {
                source = AdSource.unknown
            } else {
                // match the adapter's simple class name against the known network keywords
                val s = adapterClassName.split("\\.".toRegex()).last().lowercase(Locale.ROOT)
                // Only the last dot-separated segment, lowercased, is compared. Example:
                // com.google.ads.mediation.applovin.AppLovinMediationAdapter becomes
                // applovinmediationadapter; googleadmanager, admob and max miss, applovin hits, so
                // source is AdSource.applovin.
                for ((key, value) in adSourceMap) {
                    var mn: String? = null
                    for (entry in key) {
                        if (s.contains(entry)) {
                            mn = entry
                            break
                        }
                    }
                    if (mn != null) {
                        source = value
                        break
                    }
                }
                rn.v("getAdSourceFrom $adapterClassName  , $s , $source")
                // A non-empty class name that matches no keyword falls back to unknown, so source
                // is never null when passed to AdRevenue.
                if (source == null) {
                    source = AdSource.unknown
                }
            }
        } else {
            source = AdSource.unknown
        }

        // Codes 1, 2 and 3 map to estimated, publisher_provided and precise; 0 or any other value
        // gives unknown.
        val precision = when (adValue.precisionType) {
            1 -> "estimated"
            2 -> "publisher_provided"
            3 -> "precise"
            else -> "unknown"
        }

        return AdRevenue(
            AdPlatform.googleadmob,
            source,
            value,
            adPlacement,
            currencyCode,
            adFormat,
            precision
        )
    }
}
