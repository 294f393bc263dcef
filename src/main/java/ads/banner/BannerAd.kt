package ads.banner

/**
 * One banner ad, as its state callbacks receive it.
 */
open class BannerAd
