package ads.mediation2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The native ad of one placement on the MAX manager: its loader, the loaded ad, and the failures
 * in a row that set the retry delay.
 */
class NativeAdEntry {
    /**
     * Kept so the ad it loaded can be destroyed through it.
     */
    var loader: MaxNativeAdLoader? = null
    var ad: MaxAd? = null
    val isLoading = AtomicBoolean(false)
    /**
     * Failures in a row for this placement.
     */
    var retryCount = 0
}
