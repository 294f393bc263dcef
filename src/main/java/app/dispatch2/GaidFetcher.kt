package app.dispatch2

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.internal.ads.rn
import dev.DevPrefs

/**
 * Reads the advertising ID on a background thread and stores it in the developer preferences
 * ("dev_pref", key "GAID"), where the dev mediation override and the feedback mail look for it.
 */
class GaidFetcher(private val context: Context, private val kind: Int) : Runnable {
    /**
     * Must run off the main thread, because getAdvertisingIdInfo throws IllegalStateException when
     * called on it.
     */
    override fun run() {
        try {
            val id = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            // A null or empty ID leaves the stored one unchanged.
            if (!id.isNullOrEmpty()) {
                DevPrefs.gaid = id
                DevPrefs.preferences.edit().putString("GAID", id).apply()
            }
        } catch (e: Exception) {
            rn.v("GAID not available: ${e.message}")
        }
    }
}
