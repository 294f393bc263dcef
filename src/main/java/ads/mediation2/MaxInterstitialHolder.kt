/*
 * Turns a MAX interstitial's events into the app's callbacks, passing this holder each time: it is
 * the MAX ad's listener, load results go to loadCallback, and display, hide and display failure go
 * to showListener. Clicks are ignored.
 */
package ads.mediation2

import adcommon.AdCallback
import ads.load.BaseAd
import ads.load.LoadCallback
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * One MAX interstitial: it reports its load to loadCallback and its show to showListener.
 */
class MaxInterstitialHolder(adUnitId: String) : BaseAd(adUnitId), MaxAdListener {
    var ad: MaxInterstitialAd? = null
    var loadCallback: LoadCallback<BaseAd>? = null
    /**
     * Set just before the ad is shown; while it is null, show events are dropped.
     */
    var showListener: AdCallback? = null

    override fun onAdLoaded(ad: MaxAd) { loadCallback?.onLoaded(this) }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) { loadCallback?.onLoadFailed(error.message) }

    override fun onAdDisplayed(ad: MaxAd) { showListener?.onAdShown(this) }

    override fun onAdHidden(ad: MaxAd) { showListener?.onAdDismissed(this) }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) { showListener?.onAdFailedToShow(this, error.message) }

    override fun onAdClicked(ad: MaxAd) {}
}
