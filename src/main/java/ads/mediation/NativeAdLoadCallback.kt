package ads.mediation

import ads.AdResult
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.internal.ads.rn
import kotlin.jvm.internal.Ref

/**
 * kind 0: a native ad of a placement arrived for AppAdManager (target), placement in second, the
 * shared holder ref in third. It is stored in the holder and published to the screens as an
 * AdResult under the placement.
 * kind 12: Remote Config's cached configs arrived for a rollouts subscriber (third); the
 * subscriptions (target) turn them into the rollouts state that the subscriber is given.
 */
class NativeAdLoadCallback(
    private val target: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : NativeAd.OnNativeAdLoadedListener, OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        // target is cast without checking kind, so this listener must only be registered for kind
        // 12.
        val subscriptions = target as sc.a_2.Subscriptions
        // A null result is dropped, and the subscriber is not told.
        if (result != null) uc.a_2(third, (subscriptions.b as v7.e_2).i(result as tc.d_2), 0).run()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNativeAdLoaded(ad: NativeAd) {
        val manager = target as AppAdManager
        val placement = second as String
        val holder = (third as Ref.ObjectRef<NativeAdHolder>).element
        rn.v("AdmobNativeAd onNativeAdLoaded $placement")
        // Cleared before the disabled check, so a dropped ad never leaves the placement stuck
        // loading.
        holder.isLoading.set(false)
        // An ad that arrives after ads were turned off is dropped, as the banner is.
        if (manager.adsDisabled.get()) {
            // Destroyed rather than stored, since no screen will receive it.
            ad.destroy()
            return
        }
        holder.nativeAd = ad
        // A success resets the placement's failure count.
        holder.failCount = 0
        (manager.nativeAdsLiveData.d() as HashMap<String, Any?>)[placement] = AdResult(ad)
        // The map is changed in place and then passed back in, so the update is published.
        manager.nativeAdsLiveData.i(manager.nativeAdsLiveData.d())
    }
}
