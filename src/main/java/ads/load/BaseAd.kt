package ads.load

/**
 * A full-screen ad slot for one ad unit; the load and show callbacks receive the slot itself.
 */
open class BaseAd(val adUnitId: String)
