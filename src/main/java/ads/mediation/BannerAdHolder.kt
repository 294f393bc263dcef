/*
 * Wraps one AdView whose unit id and size are set at construction. A known size name picks a
 * standard AdSize, and any other string yields an anchored adaptive banner as wide as the screen.
 * Loading, loaded and destroyed state live in AtomicBooleans, and some getters expose those same
 * objects under other names. The view's ad and paid-event listeners are adapters given this
 * holder.
 */
package ads.mediation

import ads.banner.BannerAd as BannerAdBase
import adevents.OnPaidEventListenerAdapter
import ads.listener.BannerAdCallback as BannerAdStateListener
import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.concurrent.atomic.AtomicBoolean

class BannerAdHolder(context: Context, adUnitId: String, size: String, val adaptive: Boolean) : BannerAdBase() {

	val adView: AdView

	val isDestroyed = AtomicBoolean()
	val isLoading = AtomicBoolean()
	var listener: BannerAdStateListener? = null
	var placement = "default"
	val isLoaded = AtomicBoolean()
	val loaded get() = isLoaded
	val loading get() = isLoading
	/**
	 * Delegates to listener, so both names read and write the same field.
	 */
	var adListener by ::listener
	val callback get() = listener
	/**
	 * Only reports the adaptive constructor flag; the size selection in init does not read it.
	 */
	val isCollapsible get() = adaptive

	init {
		adView = AdView(context)
		adView.adUnitId = adUnitId
		adView.adSize = when (size) {
			"banner" -> AdSize.BANNER
			"full_banner" -> AdSize.FULL_BANNER
			"large_banner" -> AdSize.LARGE_BANNER
			"leaderboard" -> AdSize.LEADERBOARD
			"medium_rectangle" -> AdSize.MEDIUM_RECTANGLE
			else -> {
				// adaptive banner as wide as the screen, in dp
				val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
				val metrics = DisplayMetrics()
				@Suppress("DEPRECATION")
				windowManager.defaultDisplay.getMetrics(metrics)
				val density = metrics.density
				// Converts pixels to dp by truncation: 1080 px at density 2.75 gives 392.7, so the
				// width is 392.
				val adWidth = (metrics.widthPixels / density).toInt()
				AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidth)
			}
		}
		isLoading.set(false)
		isDestroyed.set(false)
		placement = "default"
		adView.adListener = AdListenerAdapter(this)
		adView.setOnPaidEventListener(OnPaidEventListenerAdapter(this, 4))
	}

}
