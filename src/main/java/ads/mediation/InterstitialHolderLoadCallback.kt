/*
 * Applies interstitial load results to an InterstitialHolder, following one of two paths chosen by
 * kind. Kind 0 updates the holder's flags and ad, then notifies listener with onFailed or
 * onLoaded. Any other kind calls super and then the listener's onAdFailedToLoad or onAdLoaded. On
 * success it also installs the holder's fullScreenCallback on the ad, stores the ad in the
 * container and calls callback.onAdLoaded.
 */
package ads.mediation

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// kind selects which holder type target is
class InterstitialHolderLoadCallback(val target: Any, val kind: Int) : InterstitialAdLoadCallback() {

	override fun onAdFailedToLoad(error: LoadAdError) {
		when (kind) {
			// The flags and ad are reset before listener runs, so a listener that checks the
			// holder sees the failed state.
			0 -> {
				(target as InterstitialHolder).apply {
					isLoaded.set(false)
					isLoading.set(false)
					ad = null
					listener?.onFailed(error.message)
				}
			}

			1 -> {
				super.onAdFailedToLoad(error)
				(target as ads.mediation.InterstitialHolder).listener.onAdFailedToLoad(error.code, error.toString())
			}

			2 -> {
				super.onAdFailedToLoad(error)
				(target as ads.mediation.InterstitialHolder).listener.onAdFailedToLoad(error.code, error.toString())
			}

			else -> {
				super.onAdFailedToLoad(error)
				(target as ads.mediation.InterstitialHolder).listener.onAdFailedToLoad(error.code, error.toString())
			}
		}
	}

	override fun onAdLoaded(ad: InterstitialAd) {
		when (kind) {
			// The state is set before onLoaded, so the holder passed to the listener already has
			// isLoaded true and a non-null ad.
			0 -> {
				(target as InterstitialHolder).apply {
					isLoaded.set(true)
					isLoading.set(false)
					this.ad = ad
					listener?.onLoaded(this)
				}
			}

			// This path leaves isLoaded, isLoading and the holder's own ad untouched and keeps the
			// new ad only in the container.
			1 -> {
				super.onAdLoaded(ad)
				(target as ads.mediation.InterstitialHolder).apply {
					listener.onAdLoaded()
					ad.fullScreenContentCallback = fullScreenCallback
					container.ad = ad
					callback?.onAdLoaded()
				}
			}

			2 -> {
				super.onAdLoaded(ad)
				(target as ads.mediation.InterstitialHolder).apply {
					listener.onAdLoaded()
					ad.fullScreenContentCallback = fullScreenCallback
					// Both branches assign the ad in the same way, so the result does not depend
					// on container.kind.
					when (container.kind) {
						1 -> container.apply { this.ad = ad }
						else -> container.apply { this.ad = ad }
					}
					callback?.onAdLoaded()
				}
			}

			else -> {
				super.onAdLoaded(ad)
				(target as ads.mediation.InterstitialHolder).apply {
					listener.onAdLoaded()
					ad.fullScreenContentCallback = fullScreenCallback
					when (container.kind) {
						1 -> container.apply { this.ad = ad }
						else -> container.apply { this.ad = ad }
					}
					callback?.onAdLoaded()
				}
			}
		}
	}

}
