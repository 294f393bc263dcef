package app.download

/**
 * The default ad configs of one mediation, per format, as AppAdManager and the MAX AdManager read
 * them (remote config replaces them as a whole): "id", and "enable"/"size" where the format has
 * them. The companion holds the per-screen native configs and the AdMob and MAX defaults.
 */
class AdConfigs(
    val bannerAds: Map<String, Any?>,
    val nativeAds: Map<String, Any?>,
    val appOpenAds: Map<String, Any?>,
    val interstitialAds: Map<String, Any?>,
    val rewardedAds: Map<String, Any?>,
    val rewardedIntersAds: Map<String, Any?>
) {
    /**
     * Keys of screenConfigs are placement names. ConfirmQuitDialog looks up "quit_app" with the
     * same string it logs, so renaming one side makes the lookup return null.
     */
    companion object {
        /** The native ad template each screen shows, by placement. */
        val screenConfigs: Map<String, Any> = mapOf(
            "select_language" to "big",
            "home" to "small",
            "download_history" to "small",
            "quit_app" to "big"
        )

        /** Google's sample ad units, which always serve test ads. */
        val admobConfig = AdConfigs(
            bannerAds = mapOf("id" to "ca-app-pub-3940256099942544/9214589741", "size" to "adaptive", "enable" to true),
            nativeAds = mapOf("id" to "ca-app-pub-3940256099942544/2247696110"),
            appOpenAds = mapOf("id" to "ca-app-pub-3940256099942544/9257395921"),
            interstitialAds = mapOf("id" to "ca-app-pub-3940256099942544/1033173712", "enable" to true),
            rewardedAds = mapOf("id" to "ca-app-pub-3940256099942544/5224354917"),
            rewardedIntersAds = mapOf("id" to "ca-app-pub-3940256099942544/5354046379")
        )

        /** Placeholder MAX ad units; remote config brings the real ones. */
        val maxConfig = AdConfigs(
            bannerAds = mapOf("id" to "max_banner", "enable" to true),
            nativeAds = mapOf("id" to "max_native"),
            appOpenAds = mapOf("id" to "max_app_open"),
            interstitialAds = mapOf("id" to "max_interstitial", "enable" to true),
            rewardedAds = mapOf("id" to "max_rewarded"),
            rewardedIntersAds = mapOf("id" to "max_rewarded_inters")
        )
    }
}
