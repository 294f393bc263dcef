/*
 * Mutable state for one native ad load: a loading flag passed in by the creator, the loaded ad and
 * the count of failed loads.
 */
package ads.mediation

import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.atomic.AtomicBoolean

class NativeAdHolder(
    @JvmField val isLoading: AtomicBoolean
) {
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var failCount: Int = 0
}
