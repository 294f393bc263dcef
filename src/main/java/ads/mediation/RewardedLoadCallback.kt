/*
 * Applies rewarded load results to a RewardedHolder, choosing a path by kind. Kind 0 keeps the
 * holder's own flags and ad in step and then notifies listener. Any other kind calls super and
 * then listener. On success it also attaches fullScreenCallback to the ad, keeps the ad in the
 * container and calls callback.onAdLoaded.
 */
package ads.mediation

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// kind selects which holder type target is
class RewardedLoadCallback(val target: Any, val kind: Int) : RewardedAdLoadCallback() {

	override fun onAdFailedToLoad(error: LoadAdError) {
		when (kind) {
			// Both flags and the ad are cleared before onFailed, so isLoading is false again and a
			// retry can start from the listener.
			0 -> {
				(target as RewardedHolder).apply {
					isLoaded.set(false)
					isLoading.set(false)
					ad = null
					listener?.onFailed(error.message)
				}
			}

			1 -> {
				super.onAdFailedToLoad(error)
				(target as ads.mediation.RewardedHolder).listener.onAdFailedToLoad(error.code, error.toString())
			}

			2 -> {
				super.onAdFailedToLoad(error)
				(target as ads.mediation.RewardedHolder).listener.onAdFailedToLoad(error.code, error.toString())
			}

			else -> {
				super.onAdFailedToLoad(error)
				(target as ads.mediation.RewardedHolder).listener.onAdFailedToLoad(error.code, error.toString())
			}
		}
	}

	override fun onAdLoaded(ad: RewardedAd) {
		when (kind) {
			// Setting isLoaded and the ad before onLoaded lets the listener show the ad through
			// the holder at once.
			0 -> {
				(target as RewardedHolder).apply {
					isLoaded.set(true)
					isLoading.set(false)
					this.ad = ad
					listener?.onLoaded(this)
				}
			}

			// This path leaves isLoaded, isLoading and the holder's ad as they were, and the new
			// ad lives only in container.
			1 -> {
				super.onAdLoaded(ad)
				(target as ads.mediation.RewardedHolder).apply {
					listener.onAdLoaded()
					// The callback is attached before callback.onAdLoaded runs, so a show started
					// from that call already reports full-screen events.
					ad.fullScreenContentCallback = fullScreenCallback
					container.ad = ad
					callback?.onAdLoaded()
				}
			}

			2 -> {
				super.onAdLoaded(ad)
				(target as ads.mediation.RewardedHolder).apply {
					listener.onAdLoaded()
					ad.fullScreenContentCallback = fullScreenCallback
					// Both branches store the ad in the same way, so kinds 1, 2 and the rest
					// behave identically on success.
					when (container.kind) {
						1 -> container.apply { this.ad = ad }
						else -> container.apply { this.ad = ad }
					}
					callback?.onAdLoaded()
				}
			}

			else -> {
				super.onAdLoaded(ad)
				(target as ads.mediation.RewardedHolder).apply {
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
