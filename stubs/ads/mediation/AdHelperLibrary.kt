// Stand-in for what the library kinds (other than 0) of FullScreenCallbackAdapter, InterstitialHolderLoadCallback and RewardedLoadCallback use of an ad-helper library that is not in the tree: the events they send to a holder's listener and the slot a loaded ad goes into. The app creates none of those kinds.
package ads.mediation

import adholders.AdEventListener

/** The slot a library holder hands each loaded ad to. */
class AdSlot(val kind: Int = 0) {
    var ad: Any? = null
}

fun AdEventListener?.onAdLoaded() {}
fun AdEventListener?.onAdFailedToLoad(code: Int, message: String) {}
fun AdEventListener?.onAdOpened() {}
fun AdEventListener?.onAdClicked() {}
fun AdEventListener?.onAdImpression() {}
fun AdEventListener?.onAdClosed() {}
fun AdEventListener?.onAdFailedToShow(code: Int, message: String) {}
