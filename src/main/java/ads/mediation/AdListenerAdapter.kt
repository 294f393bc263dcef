/*
 * Routes ad SDK listener events to one target object chosen at construction, branching on its
 * runtime type each time an event arrives. A BannerAdHolder gets its loaded and loading flags
 * updated, and its optional callback hears of loads, failures, clicks and impressions. The three
 * loader types get each event passed to their listener after the superclass method runs. For a
 * loader, a failed load also detaches the configured ad view from its container before the
 * listener hears of the failure.
 */
package ads.mediation

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * target is typed Any so one adapter can serve both the banner holder and the loaders; a type that
 * no when block lists is accepted without error and gets no forwarding.
 */
internal class AdListenerAdapter(
    private val target: Any
) : AdListener() {
    
    override fun onAdLoaded() {
        when(target) {
            is BannerAdHolder -> {
                // Marks the holder as loaded and no longer loading before its callback runs, so
                // the callback sees the final flag values.
                target.loaded.set(true)
                target.loading.set(false)
                target.adView?.responseInfo
                target.callback?.onAdLoaded(target)
            }
            is nativeads.NativeLoader -> super.onAdLoaded().also {
                target.listener.onAdLoaded()
            }
            is bannerads.BannerLoader -> super.onAdLoaded().also {
                target.listener.onAdLoaded()
            }
            is nativeadsalt.NativeLoader -> super.onAdLoaded().also {
                target.listener.onAdLoaded()
            }
        }
    }
    
    /**
     * Unlike onAdLoaded, an unmatched target here, including a BannerAdHolder, still reaches the
     * superclass through the else branch.
     */
    override fun onAdClosed() {
        when(target) {
            is nativeads.NativeLoader -> super.onAdClosed().also {
                target.listener.onAdClosed()
            }
            is bannerads.BannerLoader -> super.onAdClosed().also {
                target.listener.onAdClosed()
            }
            is nativeadsalt.NativeLoader -> super.onAdClosed().also {
                target.listener.onAdClosed()
            }
            else -> super.onAdClosed()
        }
    }
    
    override fun onAdFailedToLoad(adError: LoadAdError) {
        when(target) {
            is BannerAdHolder -> {
                // A failure clears both flags, so the holder reads as neither loaded nor loading,
                // and the callback gets only the error message, not its code.
                target.loaded.set(false)
                target.loading.set(false)
                target.callback?.onAdFailedToLoad(target, adError.message)
            }
            is nativeads.NativeLoader -> super.onAdFailedToLoad(adError).also {
                // Removes the ad view from its container only when both are set, then passes the
                // error code and message on; the same steps repeat for each loader type.
                val container = target.config.container
                if(container != null) {
                    val adView = target.config.adView
                    if(adView != null) container.removeView(adView)
                }
                target.listener.onAdFailedToLoad(adError.code, adError.message)
            }
            is bannerads.BannerLoader -> super.onAdFailedToLoad(adError).also {
                val container = target.config.container
                if(container != null) {
                    val adView = target.config.adView
                    if(adView != null) container.removeView(adView)
                }
                target.listener.onAdFailedToLoad(adError.code, adError.message)
            }
            is nativeadsalt.NativeLoader -> super.onAdFailedToLoad(adError).also {
                val container = target.config.container
                if(container != null) {
                    val adView = target.config.adView
                    if(adView != null) container.removeView(adView)
                }
                target.listener.onAdFailedToLoad(adError.code, adError.message)
            }
        }
    }
    
    override fun onAdOpened() {
        when(target) {
            is nativeads.NativeLoader -> super.onAdOpened().also {
                target.listener.onAdOpened()
            }
            is bannerads.BannerLoader -> super.onAdOpened().also {
                target.listener.onAdOpened()
            }
            is nativeadsalt.NativeLoader -> super.onAdOpened().also {
                target.listener.onAdOpened()
            }
            else -> super.onAdOpened()
        }
    }
    
    override fun onAdClicked() {
        when(target) {
            is nativeads.NativeLoader -> super.onAdClicked().also {
                target.listener.onAdClicked()
            }
            is bannerads.BannerLoader -> super.onAdClicked().also {
                target.listener.onAdClicked()
            }
            is nativeadsalt.NativeLoader -> super.onAdClicked().also {
                target.listener.onAdClicked()
            }
            is BannerAdHolder -> target.callback?.onAdClicked(target)
        }
    }
    
    /**
     * A BannerAdHolder receives clicks and impressions through its nullable callback, which is
     * skipped when unset; closed and opened events are not forwarded to it.
     */
    override fun onAdImpression() {
        when(target) {
            is nativeads.NativeLoader -> {
                super.onAdImpression().also {
                    target.listener.onAdImpression()
                }
            }
            is bannerads.BannerLoader -> {
                super.onAdImpression().also {
                    target.listener.onAdImpression()
                }
            }
            is nativeadsalt.NativeLoader -> {
                super.onAdImpression().also {
                    target.listener.onAdImpression()
                }
            }
            is BannerAdHolder -> target.callback?.onAdImpression(target)
        }
        
    }
}
