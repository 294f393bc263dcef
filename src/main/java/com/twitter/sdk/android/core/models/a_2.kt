package com.twitter.sdk.android.core.models

import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** The app's JSON and duration helpers (filed under this name by the minified build). */
object a_2 {

    /**
     * Groups are days, hours, minutes and seconds, and seconds may carry a fraction. Years, months
     * and weeks do not match.
     */
    private val isoDuration = Regex("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?")

    /** JSON object text to a map (objects as maps, arrays as lists); null when the text is not a JSON object. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(json: String?): Map<String, Any?>? = try {
        if (json == null) null else toValue(JSONObject(json)) as Map<String, Any?>
    } catch (e: JSONException) {
        null
    }

    /** The name Twitter's parser calls [j] by (as util.JsonUtils). */
    @JvmStatic
    fun toMap(json: String?): Map<String, Any?>? = j(json)

    /** A map to JSON object text. */
    @JvmStatic
    fun g(map: Map<*, *>): String = JSONObject(map).toString()

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun a(durationMs: Long): String {
        // Whole seconds, truncated. For example, 3725900 ms is 3725 s, which is 1 h 2 m 5 s and
        // shows as "1:02:05". 65000 ms shows as "1:05".
        val seconds = durationMs / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }

    /** An ISO-8601 duration such as "PT1M2.5S" in milliseconds; -1 when it is not one. */
    @JvmStatic
    fun i(duration: String): Long {
        val match = isoDuration.matchEntire(duration.trim()) ?: return -1
        val (d, h, m, s) = match.destructured
        // A bare "P" or "PT" matches the pattern with every group empty, so it is rejected here.
        if (d.isEmpty() && h.isEmpty() && m.isEmpty() && s.isEmpty()) return -1
        val seconds = (d.toLongOrNull() ?: 0) * 86400 + (h.toLongOrNull() ?: 0) * 3600 + (m.toLongOrNull() ?: 0) * 60
        // For example, "PT1M2.5S" is 60 s, so 60000 ms, plus 2500 ms for the fraction, giving
        // 62500. A partial millisecond is truncated.
        return seconds * 1000 + ((s.toDoubleOrNull() ?: 0.0) * 1000).toLong()
    }

    /** A media type such as "application/json; charset=utf-8"; null when it does not parse. */
    @JvmStatic
    fun b(mediaType: String): MediaType? = mediaType.toMediaTypeOrNull()

    private fun toValue(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWith { toValue(value.opt(it)) }
        is JSONArray -> (0 until value.length()).map { toValue(value.opt(it)) }
        // JSON null becomes Kotlin null rather than the NULL marker.
        JSONObject.NULL -> null
        else -> value
    }
}
