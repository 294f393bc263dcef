package adcommon

/**
 * The show callback of a full-screen ad slot; each event receives the slot. onAdFailedToShow is
 * the form the show adapters call.
 */
abstract class AdCallback(val kind: Int) {
    open fun onAdLoaded() {}

    open fun onAdShown(ad: Any) {}

    open fun onAdDismissed(ad: Any) {}

    open fun onAdFailed(ad: Any, error: String) {}

    /**
     * This forwards to onAdFailed, so overriding onAdFailed covers both.
     */
    fun onAdFailedToShow(ad: Any, error: String) = onAdFailed(ad, error)
}
