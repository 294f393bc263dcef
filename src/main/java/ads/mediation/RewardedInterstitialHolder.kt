/*
 * Keeps the state of one rewarded interstitial ad unit: the loaded ad, loading and loaded flags, a
 * reward-limit callback, and listener, callback and event-handler slots with delegated aliases.
 * Unlike the other two holders it has no AdSlot container. Its ad is set only by
 * RewardedInterstitialLoadCallback and is cleared by FullScreenCallbackAdapter kind 2.
 */
package ads.mediation

import adcommon.AdCallback
import adholders.AdEventListener
import adholders.FullScreenCallbackHolder
import ads.load.BaseRewarded as RewardedAdHolderBase
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import adunit.RewardLimitCallback
import events.EventHandler
import java.util.concurrent.atomic.AtomicBoolean

class RewardedInterstitialHolder(adUnitId: String) : RewardedAdHolderBase(adUnitId) {

	var ad: RewardedInterstitialAd? = null
	val isLoading = AtomicBoolean()
	val isLoaded = AtomicBoolean()
	var listener: AdEventListener? = null
	var callback: AdCallback? = null
	var eventHandler: EventHandler? = null
	var loadCallback by ::listener
	var showListener by ::callback
	var paidListener by ::eventHandler
	var limitListener: RewardLimitCallback? = null
	var fullScreenCallback: FullScreenCallbackHolder? = null

}
