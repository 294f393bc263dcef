/*
 * Acts as an AdListener in two modes fixed by its constructor. Mode 0 tracks a native ad for an
 * AppAdManager through a shared holder reference. Mode 1 passes an AdView's load results, with its
 * ad unit and request id, to the ih0 loader. The private constructor stores values in slots whose
 * meaning depends on the mode, so target, owner and extra are cast back according to kind.
 */
package ads.mediation

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.ih0
import com.google.android.gms.internal.ads.rn
import kotlin.jvm.internal.Ref
import kotlin.math.min
import app.dispatch4.BannerLoadTask

class NativeAdListener private constructor(
    private val kind: Int,
    private val adUnitId: String,
    private val target: Any,
    private val owner: Any,
    private val extra: Any?
) : AdListener() {

    constructor(holderRef: Ref.ObjectRef<NativeAdHolder>, manager: AppAdManager, adUnitId: String, extra: Any?) :
        this(0, adUnitId, holderRef, manager, extra)

    /**
     * Here owner holds the request id and extra holds the loader, which the kind 1 branches cast
     * back.
     */
    constructor(loader: ih0, adUnitId: String, adView: AdView, requestId: String) :
        this(1, adUnitId, adView, requestId, loader)

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (kind) {
            0 -> {
                rn.v("AdmobNativeAd onAdFailedToLoad err $error")
                @Suppress("UNCHECKED_CAST")
                val holderRef = target as Ref.ObjectRef<NativeAdHolder>
                holderRef.element.isLoading.set(false)
                holderRef.element.nativeAd = null

                val m = owner as AppAdManager
                @Suppress("UNCHECKED_CAST")
                (m.nativeAdsLiveData.d()!! as HashMap<String, Any?>).remove(adUnitId)
                m.nativeAdsLiveData.i(m.nativeAdsLiveData.d())

                // The holder's own fail count sets the delay, 5000 ms after one failure, 10000
                // after two and 15000 after that, before BannerLoadTask with code 8 is posted.
                val f = ++holderRef.element.failCount
                m.mainHandler?.postDelayed(
                    BannerLoadTask(m, adUnitId, extra, 8),
                    min(f, 3) * 5000L
                )
            }
            else -> (extra as ih0).H1(ih0.G1(error), owner as String)
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            // Mode 0 only logs success, and the holder's loading flag and ad are not set here.
            0 -> rn.v("AdmobNativeAd onAdLoaded")
            else -> (extra as ih0).C1(target as AdView, adUnitId, owner as String)
        }
    }
}
