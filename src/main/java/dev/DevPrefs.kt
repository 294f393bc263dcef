package dev

import android.content.SharedPreferences
import android.os.Build

/**
 * The developer preferences ("dev_pref") with the stored advertising ID ("GAID"), and the device
 * details a feedback mail carries for the test devices listed in [gaidSet].
 */
object DevPrefs {
    /**
     * Must be set before any read; lateinit throws otherwise.
     */
    lateinit var preferences: SharedPreferences

    /** The advertising ID once read from [preferences]. */
    var gaid: String? = null

    val gaidSet: MutableSet<String> = HashSet()

    /**
     * A new map on each read; linkedMapOf keeps this key order, and GAID is empty while unknown.
     */
    val deviceInfo: Map<String, String>
        get() = linkedMapOf(
            "GAID" to (gaid ?: ""),
            "Manufacturer" to Build.MANUFACTURER,
            "Model" to Build.MODEL,
            "Android" to Build.VERSION.RELEASE,
            "SDK" to Build.VERSION.SDK_INT.toString()
        )
}
