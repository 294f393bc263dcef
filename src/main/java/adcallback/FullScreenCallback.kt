package adcallback

import adcommon.AdCallback
import ads.load.BaseAd

/**
 * A show callback typed by its slot: onAdShown arrives as onAdShowed, and every event as the
 * typed form.
 */
@Suppress("UNCHECKED_CAST")
abstract class FullScreenCallback<T : BaseAd>(kind: Int) : AdCallback(kind) {
    open fun onAdShowed(ad: T) {}

    open fun onAdDismissed(ad: T) {}

    open fun onAdFailed(ad: T, error: String) {}

    /** The slot had no ad to show: the same as a failed show. */
    fun onFinished(ad: T, error: String) = onAdFailed(ad, error)

    /**
     * The cast is unchecked; a slot of another type fails only where an override uses it as T.
     */
    override fun onAdShown(ad: Any) = onAdShowed(ad as T)

    override fun onAdDismissed(ad: Any) = onAdDismissed(ad as T)

    override fun onAdFailed(ad: Any, error: String) = onAdFailed(ad as T, error)
}
