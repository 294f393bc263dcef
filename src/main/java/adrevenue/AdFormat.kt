package adrevenue

/** The ad format of a revenue event. */
enum class AdFormat { BANNER, NATIVE, INTERSTITIAL, REWARDED_VIDEO, APP_OPEN }
