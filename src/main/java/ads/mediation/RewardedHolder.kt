/*
 * Keeps the state of one rewarded ad unit for RewardedLoadCallback and FullScreenCallbackAdapter.
 * It holds the loaded ad, the loading and loaded flags, an AdSlot container, a reward-limit
 * callback, and listener, callback and event-handler slots. Each of those three slots can also be
 * read and written under a delegated alias.
 */
package ads.mediation

import adcommon.AdCallback
import adholders.AdEventListener
import adholders.FullScreenCallbackHolder
import ads.load.BaseRewarded as RewardedAdHolderBase
import com.google.android.gms.ads.rewarded.RewardedAd
import adunit.RewardLimitCallback
import events.EventHandler
import java.util.concurrent.atomic.AtomicBoolean

class RewardedHolder(adUnitId: String) : RewardedAdHolderBase(adUnitId) {

	var ad: RewardedAd? = null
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
	val container = AdSlot()

}
