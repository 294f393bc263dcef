package ads.load

/**
 * A full-screen slot whose ad grants a reward.
 */
open class BaseRewarded(adUnitId: String) : BaseAd(adUnitId)
