package adrevenue

/** The ad network that filled an ad. */
enum class AdSource {
    googleadmanager, admob, applovin, chartboost, facebook, hyprmx, mintegral, ogury, smaato,
    unity, adcolony, pangle, bytedance, appodeal, inmobi, vungle, admost, topon, maio, mytarget,
    /**
     * unknown stands for any network not listed here.
     */
    tapjoy, nend, fyber, ironsource, unknown
}
