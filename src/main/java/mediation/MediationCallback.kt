package mediation

import ads.AdConfig
import ads.core.InitCallback
import android.content.Context

/**
 * Once the ad SDK is ready, preloads the native ads of the given screens (placement to screen
 * config), so they may be ready when those screens open.
 */
class MediationCallback(
    private val preloads: Map<String, Any>,
    private val context: Context,
    private val kind: Int
) : InitCallback {

    /**
     * Every preload entry is requested in map order; kind is not read here.
     */
    override fun onInitialized() {
        for ((placement, config) in preloads) {
            AdConfig.preloadAd(context, config, placement)
        }
    }
}
