package ads.mediation

import ads.core.InitCallback
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.internal.ads.rn

/**
 * Marks the AdMob manager initialized, which releases the loads it defers, then tells callback.
 */
class SdkInitListener(
    private val manager: AppAdManager,
    private val callback: InitCallback?
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        rn.v("AdmobMediation initialized")
        // Set before the callback, so loads started from onInitialized are not deferred again.
        manager.isInitialized.set(true)
        callback?.onInitialized()
    }
}
