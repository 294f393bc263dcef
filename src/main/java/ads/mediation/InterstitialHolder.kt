/*
 * Keeps the state of one interstitial ad unit that the load and full-screen callbacks in this
 * package read and write. It holds the loaded ad, the loading and loaded flags, an AdSlot
 * container, and listener, callback and event-handler slots, each also reachable through a
 * delegated alias name.
 */
package ads.mediation

import adcommon.AdCallback
import adholders.AdEventListener
import adholders.FullScreenCallbackHolder
import ads.load.BaseAd as AdHolderBase
import com.google.android.gms.ads.interstitial.InterstitialAd
import events.EventHandler
import java.util.concurrent.atomic.AtomicBoolean

class InterstitialHolder(adUnitId: String) : AdHolderBase(adUnitId) {

	var ad: InterstitialAd? = null
	val isLoading = AtomicBoolean()
	val isLoaded = AtomicBoolean()
	var listener: AdEventListener? = null
	var callback: AdCallback? = null
	var eventHandler: EventHandler? = null
	var loadCallback by ::listener
	var showListener by ::callback
	var paidListener by ::eventHandler
	var fullScreenCallback: FullScreenCallbackHolder? = null
	val container = AdSlot()

}
