package consentflow

import ads.AdConfig
import android.content.Context

/** Run once ads may be requested: kind 7 starts the chosen ad manager. */
class ConsentCallback(val context: Context, val kind: Int) : () -> Unit {
    /**
     * Starts whichever manager AdConfig holds when this runs, with AdConfig's callback.
     */
    override fun invoke() {
        AdConfig.adManager.initialize(AdConfig.callback)
    }
}
