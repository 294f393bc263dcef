package ads.load

import adholders.AdEventListener

/**
 * The manager side of a slot's load listener: onFailed arrives as onLoadFailed, onLoaded as
 * onLoaded of the slot type.
 */
abstract class LoadCallback<T : BaseAd> : AdEventListener() {
    abstract fun onLoadFailed(error: String)

    abstract fun onLoaded(ad: T)

    override fun onFailed(error: String) = onLoadFailed(error)

    /**
     * At run time the cast checks only against BaseAd, never the slot type itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLoaded(ad: Any) = onLoaded(ad as T)
}
