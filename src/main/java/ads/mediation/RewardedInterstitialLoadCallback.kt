/*
 * Single-path load callback for a RewardedInterstitialHolder. A failure clears both flags and the
 * ad, then sends the error message to listener. A success marks the holder loaded, stores the ad
 * and passes the holder to listener, so the listener always sees the state already updated.
 */
package ads.mediation

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(val holder: RewardedInterstitialHolder) : RewardedInterstitialAdLoadCallback() {

	override fun onAdFailedToLoad(error: LoadAdError) {
		with(holder) {
			isLoaded.set(false)
			isLoading.set(false)
			ad = null
			listener?.onFailed(error.message)
		}
	}

	override fun onAdLoaded(ad: RewardedInterstitialAd) {
		with(holder) {
			isLoaded.set(true)
			isLoading.set(false)
			this.ad = ad
			listener?.onLoaded(this)
		}
	}

}
