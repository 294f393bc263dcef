package ads.listener

import ads.banner.BannerAd

/**
 * The state callback of a banner. An impression means the banner is displayed, and
 * onAdFailedToLoad is the form the banner adapters call.
 */
abstract class BannerAdCallback {
    open fun onAdLoaded(ad: BannerAd) {}

    open fun onAdLoadFailed(ad: BannerAd, error: String) {}

    open fun onAdDisplayed(ad: BannerAd) {}

    open fun onAdClicked(ad: BannerAd) {}

    /**
     * Impressions and displays share one handler, so overriding onAdDisplayed covers both.
     */
    fun onAdImpression(ad: BannerAd) = onAdDisplayed(ad)

    /**
     * Final, so an adapter's failure always reaches onAdLoadFailed.
     */
    fun onAdFailedToLoad(ad: BannerAd, error: String) = onAdLoadFailed(ad, error)
}
