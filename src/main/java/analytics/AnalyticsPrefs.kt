package analytics

import adrevenue.AdRevenue
import android.content.SharedPreferences
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import android.os.Bundle

/**
 * The analytics preferences ("app_analytics") and the counters kept there, and the Firebase events
 * for screens and dialogs shown.
 */
object AnalyticsPrefs {
    /**
     * Must be assigned before any counter is read; until then getInt throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    var appOpenCount = 0L
    var lastAskRatingTime = 0L
    var prevAppVersionCode = 0
    /**
     * Delegates to prevAppVersionCode, so reading or writing either name uses the same value.
     */
    var prevVersionCode by ::prevAppVersionCode

    /**
     * Reads a download or click counter. They are all written with putLong (MainActivity,
     * MediaActionHandler, HomeFragment), so they are read back as Long.
     */
    @JvmStatic
    fun getInt(key: String): Long = preferences.getLong(key, 0L)

    @JvmStatic
    fun trackEvent(origin: String?, name: String) = lb.a_2.a().a.h(origin, name, null, false)

    @JvmStatic
    fun logEvent(name: String) = trackEvent(null, name)

    /** Logs a screen, dialog or popup as shown. */
    @JvmStatic
    fun trackScreen(screenName: String) {
        val params = Bundle()
        params.putString("screen_name", screenName)
        lb.a_2.a().a.h(null, "screen_view", params, false)
    }

    @JvmStatic
    fun logScreenView(screenName: String) = trackScreen(screenName)

    @JvmStatic
    fun recordDialog(screenName: String) = trackScreen(screenName)

    @JvmStatic
    fun markShown(screenName: String) = trackScreen(screenName)

    @JvmStatic
    fun logShow(screenName: String) = trackScreen(screenName)

    /** Logs the revenue of one ad impression as the Firebase "ad_impression" event. */
    @JvmStatic
    fun logPaidEvent(adRevenue: AdRevenue) {
        val params = Bundle()
        params.putString("ad_platform", adRevenue.platform.name)
        // A null source is stored as a null string here, while the AppsFlyer call below sends
        // "unknown" instead.
        params.putString("ad_source", adRevenue.source?.name)
        params.putString("ad_format", adRevenue.format.name)
        params.putString("ad_unit_name", adRevenue.placement)
        params.putString("currency", adRevenue.currency)
        params.putDouble("value", adRevenue.value)
        params.putString("precision", adRevenue.precision)
        lb.a_2.a().a.h(null, "ad_impression", params, false)
        // The same impression is also reported to AppsFlyer, so both services receive it.
        AppsFlyerAdRevenue.logAdRevenue(
            adRevenue.source?.name ?: "unknown", adRevenue.platform.name, adRevenue.currency, adRevenue.value,
            mapOf("ad_format" to adRevenue.format.name, "ad_unit" to adRevenue.placement, "precision" to adRevenue.precision)
        )
    }
}
