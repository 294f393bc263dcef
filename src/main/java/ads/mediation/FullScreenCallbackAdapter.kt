/*
 * Relays full-screen ad events to a holder, casting target according to kind. Kinds 0 to 2 use the
 * holder's nullable AdCallback and pass target itself. Kinds 1 and 2 also clear the holder's ad on
 * dismiss or show failure. Every other kind first runs the super method, then calls the holder's
 * listener with the onAdOpened/onAdClosed style of event. Kinds 3, 5 and 7 cast to
 * InterstitialHolder, and 4, 6 and every unlisted kind cast to RewardedHolder. If a kind does not
 * match target's real class, the event throws ClassCastException.
 */
package ads.mediation

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

// kind selects which holder type target is
class FullScreenCallbackAdapter(val target: Any, val kind: Int) : FullScreenContentCallback() {

	/**
	 * Only kinds 5 to 8 forward clicks to the listener; kinds 0 to 2 just read callback. Kinds 3,
	 * 4 and any unknown value fall to else and run only super. For example, kind 4 reports a
	 * dismissal here but drops a click.
	 */
	override fun onAdClicked() {
		when (kind) {
			0 -> {
				// clicks are not forwarded to the callback
				(target as InterstitialHolder).callback
			}

			1 -> {
				(target as RewardedHolder).callback
			}

			2 -> {
				(target as RewardedInterstitialHolder).callback
			}

			5 -> {
				super.onAdClicked()
				(target as ads.mediation.InterstitialHolder).listener.onAdClicked()
			}

			6 -> {
				super.onAdClicked()
				(target as ads.mediation.RewardedHolder).listener.onAdClicked()
			}

			7 -> {
				super.onAdClicked()
				(target as ads.mediation.InterstitialHolder).listener.onAdClicked()
			}

			8 -> {
				super.onAdClicked()
				(target as ads.mediation.RewardedHolder).listener.onAdClicked()
			}

			else -> {
				super.onAdClicked()
			}
		}
	}

	/**
	 * Kind 0 leaves the interstitial's ad set after dismissal, while kinds 1 and 2 null it.
	 */
	override fun onAdDismissedFullScreenContent() {
		when (kind) {
			0 -> {
				(target as InterstitialHolder).callback?.onAdDismissed(target)
			}

			// apply returns the holder, so ad is already null when callback runs and when the
			// callback sees target.
			1 -> {
				(target as RewardedHolder).apply { ad = null }.callback?.onAdDismissed(target)
			}

			2 -> {
				(target as RewardedInterstitialHolder).apply { ad = null }.callback?.onAdDismissed(target)
			}

			3 -> {
				super.onAdDismissedFullScreenContent()
				(target as ads.mediation.InterstitialHolder).listener.onAdClosed()
			}

			4 -> {
				super.onAdDismissedFullScreenContent()
				(target as ads.mediation.RewardedHolder).listener.onAdClosed()
			}

			5 -> {
				super.onAdDismissedFullScreenContent()
				(target as ads.mediation.InterstitialHolder).listener.onAdClosed()
			}

			6 -> {
				super.onAdDismissedFullScreenContent()
				(target as ads.mediation.RewardedHolder).listener.onAdClosed()
			}

			7 -> {
				super.onAdDismissedFullScreenContent()
				(target as ads.mediation.InterstitialHolder).listener.onAdClosed()
			}

			else -> {
				// Kind 8 and any unlisted kind land here, so target must be a RewardedHolder.
				super.onAdDismissedFullScreenContent()
				(target as ads.mediation.RewardedHolder).listener.onAdClosed()
			}
		}
	}

	/**
	 * The AdCallback path receives only error.message, while the listener path receives error.code
	 * together with error.toString().
	 */
	override fun onAdFailedToShowFullScreenContent(error: AdError) {
		when (kind) {
			0 -> {
				(target as InterstitialHolder).callback?.onAdFailedToShow(target, error.message)
			}

			1 -> {
				(target as RewardedHolder).apply { ad = null }.callback?.onAdFailedToShow(target, error.message)
			}

			2 -> {
				(target as RewardedInterstitialHolder).apply { ad = null }.callback?.onAdFailedToShow(target, error.message)
			}

			3 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(target as ads.mediation.InterstitialHolder).listener.onAdFailedToShow(error.code, error.toString())
			}

			4 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(target as ads.mediation.RewardedHolder).listener.onAdFailedToShow(error.code, error.toString())
			}

			5 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(target as ads.mediation.InterstitialHolder).listener.onAdFailedToShow(error.code, error.toString())
			}

			6 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(target as ads.mediation.RewardedHolder).listener.onAdFailedToShow(error.code, error.toString())
			}

			7 -> {
				super.onAdFailedToShowFullScreenContent(error)
				(target as ads.mediation.InterstitialHolder).listener.onAdFailedToShow(error.code, error.toString())
			}

			else -> {
				super.onAdFailedToShowFullScreenContent(error)
				(target as ads.mediation.RewardedHolder).listener.onAdFailedToShow(error.code, error.toString())
			}
		}
	}

	/**
	 * Impressions reach only the listener kinds; kinds 0 to 2 read callback without calling it.
	 */
	override fun onAdImpression() {
		when (kind) {
			0 -> {
				// impressions are not forwarded to the callback
				(target as InterstitialHolder).callback
			}

			1 -> {
				(target as RewardedHolder).callback
			}

			2 -> {
				(target as RewardedInterstitialHolder).callback
			}

			3 -> {
				super.onAdImpression()
				(target as ads.mediation.InterstitialHolder).listener.onAdImpression()
			}

			4 -> {
				super.onAdImpression()
				(target as ads.mediation.RewardedHolder).listener.onAdImpression()
			}

			5 -> {
				super.onAdImpression()
				(target as ads.mediation.InterstitialHolder).listener.onAdImpression()
			}

			6 -> {
				super.onAdImpression()
				(target as ads.mediation.RewardedHolder).listener.onAdImpression()
			}

			7 -> {
				super.onAdImpression()
				(target as ads.mediation.InterstitialHolder).listener.onAdImpression()
			}

			else -> {
				super.onAdImpression()
				(target as ads.mediation.RewardedHolder).listener.onAdImpression()
			}
		}
	}

	/**
	 * A successful show never clears the holder's ad, in any kind; only dismissal and show failure
	 * do so for kinds 1 and 2.
	 */
	override fun onAdShowedFullScreenContent() {
		when (kind) {
			0 -> {
				(target as InterstitialHolder).callback?.onAdShown(target)
			}

			1 -> {
				(target as RewardedHolder).callback?.onAdShown(target)
			}

			2 -> {
				(target as RewardedInterstitialHolder).callback?.onAdShown(target)
			}

			3 -> {
				super.onAdShowedFullScreenContent()
				(target as ads.mediation.InterstitialHolder).listener.onAdOpened()
			}

			4 -> {
				super.onAdShowedFullScreenContent()
				(target as ads.mediation.RewardedHolder).listener.onAdOpened()
			}

			5 -> {
				super.onAdShowedFullScreenContent()
				(target as ads.mediation.InterstitialHolder).listener.onAdOpened()
			}

			6 -> {
				super.onAdShowedFullScreenContent()
				(target as ads.mediation.RewardedHolder).listener.onAdOpened()
			}

			7 -> {
				super.onAdShowedFullScreenContent()
				(target as ads.mediation.InterstitialHolder).listener.onAdOpened()
			}

			else -> {
				super.onAdShowedFullScreenContent()
				(target as ads.mediation.RewardedHolder).listener.onAdOpened()
			}
		}
	}

}
