package adholders

/**
 * The load listener of a full-screen ad slot: the slot reports onLoaded(slot) or onFailed(message).
 */
abstract class AdEventListener {
    /**
     * ad is the slot that loaded, not the ad itself.
     */
    open fun onLoaded(ad: Any) {}

    open fun onFailed(error: String) {}
}
