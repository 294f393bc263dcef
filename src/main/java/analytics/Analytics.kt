package analytics

import android.app.Application
import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import logging.Logger
import stats.DownloadStats

/**
 * The app's event tracker: events go to AppsFlyer once the application has set itself here.
 * Firebase events go through lb.a_2, reached here as [getInstance].
 */
object Analytics : AppsFlyerConversionListener {
    var application: Application? = null
    /**
     * Until this is true and application is set, every event is dropped, not queued.
     */
    var initialized = false

    /** AppsFlyer's purchase client, kept while it observes transactions. */
    var client: Any? = null

    /**
     * dailyCount and dailyDownloadCount are two names for the same DownloadStats value.
     */
    var dailyCount by DownloadStats::dailyDownloadCount
    var dailyDownloadCount by DownloadStats::dailyDownloadCount
    var dailyTime by DownloadStats::dailyDownloadTime

    @JvmStatic
    fun getInstance(): lb.a_2 = lb.a_2.getInstance()

    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any?>) = send(name, params)

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) = send(name, toMap(params))

    @JvmStatic
    fun log(name: String, params: Bundle?) = send(name, toMap(params))

    /** An event of a kind (a media type, or "error"), with an optional detail such as the host. */
    @JvmStatic
    fun logEvent(type: String?, name: String, detail: String? = null) =
        send(name, mapOf("type" to type, "detail" to detail))

    @JvmStatic
    fun logError(host: String?, name: String, error: Any?, errorHost: String?, type: String?) =
        send(name, mapOf("host" to host, "error" to error?.toString(), "error_host" to errorHost, "type" to type))

    /** An event about one media item: its key, its type and, for failures, the error. */
    @JvmStatic
    fun trackEvent(name: String, mediaKey: String?, type: String?, error: String?) =
        send(name, mapOf("media_key" to mediaKey, "type" to type, "error" to error))

    /**
     * Same event shape as trackEvent.
     */
    @JvmStatic
    fun logMediaEvent(name: String, mediaKey: String?, type: String?, error: String?) =
        trackEvent(name, mediaKey, type, error)

    @JvmStatic
    fun logDownloadEvent(name: String, mediaKey: String?, type: String?, error: String?) =
        trackEvent(name, mediaKey, type, error)

    /**
     * A null bundle gives no params.
     */
    private fun toMap(bundle: Bundle?): Map<String, Any?> =
        bundle?.keySet()?.associateWith { bundle.get(it) } ?: emptyMap()

    private fun send(name: String, params: Map<String, Any?>) {
        val app = application
        if (!initialized || app == null) return
        // Null values are dropped so the map fits AppsFlyer's non-null value type.
        val values = HashMap<String, Any>()
        for ((key, value) in params) {
            if (value != null) values[key] = value
        }
        AppsFlyerLib.getInstance().logEvent(app, name, values)
    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        // Attribution callbacks are only logged; nothing else acts on them.
        Logger.v("onConversionDataSuccess $data")
    }

    override fun onConversionDataFail(error: String?) {
        Logger.v("onConversionDataFail $error")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Logger.v("onAppOpenAttribution $data")
    }

    override fun onAttributionFailure(error: String?) {
        Logger.v("onAttributionFailure $error")
    }
}
