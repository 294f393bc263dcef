/*
 * Handles load results for one native placement. On success, the ad is stored in the placement's
 * NativeAdEntry, a render result is put into the map held by manager.nativeAds, and that changed
 * map is handed back to nativeAds. On failure, the placement is removed from that map and a
 * BannerLoadTask retry is scheduled with a growing delay. If native ads were released while
 * loading, the new ad is destroyed instead of being shown.
 */
package ads.mediation2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.internal.ads.rn
import kotlin.jvm.internal.Ref
import ads.AdResult
import app.dispatch4.BannerLoadTask

/**
 * Listener for one native placement. holder holds the NativeAdEntry for this placement, and
 * slotKey is passed on to retries.
 */
class NativeAdListener(
    val placement: String,
    val manager: AdManager,
    val holder: Ref.ObjectRef<Any?>,
    val loader: MaxNativeAdLoader,
    val slotKey: Any
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(adView: MaxNativeAdView?, ad: MaxAd) {
        rn.v("MaxAdsManager loadNative onNativeAdLoaded $placement , $ad , $adView , ${ad.javaClass} , ${ad.getNativeAd()}")

        // Destroy the previously loaded ad of this unit before replacing it
        val adEntry = manager.nativeAdEntries[placement]
        // The ad recorded on the manager's entry is destroyed through its stored loader, so the
        // old ad is not left alive behind the new one.
        if (adEntry?.loader != null && (holder.element as NativeAdEntry).ad != null) {
            adEntry.loader?.destroy(adEntry.ad)
        }

        // Once the released flag is set, it overrides the load and the ad is never stored.
        if (manager.nativeAdsReleased.get()) {
            manager.destroyNativeAd(placement)
        } else {
            (holder.element as NativeAdEntry).ad = ad
            (holder.element as NativeAdEntry).isLoading.set(false)
            
            // The `!!` means the map is expected to be present. The map is changed in place before
            // it is passed back below.
            val currentMap = manager.nativeAds.d()!! as MutableMap<String, AdResult>
            // The view is chosen in this order: the view MAX supplies, then the mediated ad's own
            // view, then the raw native ad.
            if (adView != null) {
                currentMap[placement] = AdResult(adView)
            } else {
                val mediatedAd = if (ad is com.applovin.impl.mediation.b.a_2) ad else null
                if (mediatedAd != null && mediatedAd.getAdView() != null) {
                    currentMap[placement] = AdResult(mediatedAd.getAdView())
                } else {
                    currentMap[placement] = AdResult(ad.getNativeAd())
                }
            }
            
            manager.nativeAds.i(manager.nativeAds.d())
            // The loader and ad are recorded here so that the next successful load can destroy
            // this ad.
            manager.nativeAdEntries[placement]?.loader = loader
            manager.nativeAdEntries[placement]?.ad = ad
        }
    }

    override fun onNativeAdLoadFailed(adUnitId: String, err: MaxError) {
        rn.v("MaxAdsManager loadNative onNativeAdLoadFailed $placement err $err")
        (holder.element as NativeAdEntry).isLoading.set(false)
        (holder.element as NativeAdEntry).ad = null
        // The placement is removed so that a stale ad is not shown after a failure.
        manager.nativeAds.d()!!.remove(placement)
        manager.nativeAds.i(manager.nativeAds.d())
        
        (holder.element as NativeAdEntry).retryCount++
        val count = (holder.element as NativeAdEntry).retryCount
        val handler = manager.handler ?: return
        // As with app-open ads, the delays are 5000, 10000, then 15000 ms from the third retry on.
        // With no handler, no retry is scheduled.
        val delayMillis = 5000L * kotlin.math.min(count, 3)
        handler.postDelayed(BannerLoadTask(manager, placement, slotKey, 10), delayMillis)
    }
}
