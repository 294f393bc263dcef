/*
 * Runs the app's AppLovin MAX ads: banner, a native ad per placement, interstitial, rewarded and
 * app-open. Each format's map in configs supplies the ad unit id and show rules through config,
 * number and id, and applyRemoteConfig can replace it. Banner and native loads that arrive before
 * the SDK callback sets isInitialized are posted again on the main handler after 1000 ms. Each
 * full-screen load creates a holder that is the MAX ad's listener and passes its events to the
 * ads.mediation callbacks, which are given this manager. Loading flags and stored ads stop a
 * second load of the same format.
 */
package ads.mediation2

import ads.AdResult
import ads.banner.BannerAd
import ads.core.BaseAdManager
import ads.core.FallbackAction
import ads.core.InitCallback
import ads.mediation.BannerAdListener
import ads.mediation.InterstitialListener
import ads.mediation.InterstitialLoadCallback
import ads.mediation.RewardAdLoadCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.g0_2
import app.download.AdConfigs
import app.table.RewardListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.internal.ads.rn
import com.video.downloader.activity.MainActivity
import config.RemoteConfig
import kotlin.jvm.internal.Ref
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The AppLovin MAX mediation: the same ads and rules as AppAdManager (AdMob), with the MAX SDK.
 * Each format's config ("id", "enable", and the show rules) starts from the MAX defaults of
 * AdConfigs and is replaced from remote config. MAX has no rewarded interstitial.
 */
class AdManager(val context: Application, defaultConfigs: AdConfigs) : BaseAdManager() {

    /**
     * Set only in the SDK init callback. While it is false, loadBanner and loadNativeAd defer
     * themselves; once it is true, initialize returns early.
     */
    val isInitialized = AtomicBoolean(false)
    val mainHandler = Handler(Looper.getMainLooper())
    val handler get() = mainHandler
    val activity get() = currentActivity
    /**
     * When set, loads of banner, native, interstitial and app-open return at once, and
     * showInterstitial runs the fallback instead of showing.
     */
    val adsDisabled = AtomicBoolean(false)

    var banner: MaxAdView? = null
    val isBannerLoading = AtomicBoolean(false)
    /**
     * Observed through observeBannerVisibility; initialize and destroyBanner both pass false to
     * it.
     */
    val bannerVisibility = g0_2(false)
    /**
     * Reset to zero by initialize, like the other failure and retry counters.
     */
    var bannerFailCount = 0

    var interstitial: MaxInterstitialHolder? = null
    val isInterstitialLoading = AtomicBoolean(false)
    var interstitialFailCount = 0

    var rewarded: MaxRewardedHolder? = null
    /**
     * Delegates to rewarded, so both names read and write the same holder.
     */
    var rewardedAd by ::rewarded
    val isRewardedLoading = AtomicBoolean(false)
    /**
     * isRewardedReady needs this flag as well as the MAX ad reporting isReady.
     */
    val isRewardedLoaded = AtomicBoolean(false)
    val rewardedInProgress = AtomicBoolean(false)
    var rewardedFailCount = 0
    var onRewardEarned: (() -> Unit?)? = null

    var appOpenAd: MaxAppOpenAd? = null
    /**
     * isAppOpenFresh measures the ad's age from this time.
     */
    var appOpenLoadTime = 0L
    var isAppOpenShowing = false
    var appOpenRetryCount = 0
    var onAppOpenDisplayed: (() -> Unit)? = null
    var onAppOpenHidden: (() -> Unit)? = null

    /**
     * Keyed by placement. An entry is created on its first load and kept after destroyNativeAd
     * clears its ad, so destroyAllNativeAds reaches every placement loaded so far.
     */
    val nativeAdEntries = LinkedHashMap<String, NativeAdEntry>()
    val nativeAdsReleased = AtomicBoolean(false)
    /**
     * Placement to AdResult, published to the screens; destroyNativeAd removes a placement and
     * publishes the same map again.
     */
    val nativeAds = g0_2<HashMap<String, AdResult>>(hashMapOf())

    /**
     * Each map is a copy of the defaults, so applyRemoteConfig's clear and put change this
     * manager's copy and not AdConfigs.
     */
    private val configs = mapOf(
        "banner_ads" to LinkedHashMap(defaultConfigs.bannerAds),
        "native_ads" to LinkedHashMap(defaultConfigs.nativeAds),
        "interstitial_ads" to LinkedHashMap(defaultConfigs.interstitialAds),
        "app_open_ads" to LinkedHashMap(defaultConfigs.appOpenAds),
        "rewarded_ads" to LinkedHashMap(defaultConfigs.rewardedAds)
    )

    /**
     * getValue throws for a key outside the five format keys.
     */
    private fun config(key: String): Map<String, Any?> = configs.getValue(key)

    /**
     * A missing or non-numeric field gives the default; for example, with no "diff_show_time",
     * getDiffShowTime returns 30000.
     */
    private fun number(key: String, field: String, default: Long): Long =
        (config(key)[field] as? Number)?.toLong() ?: default

    /**
     * The cast throws when the format's "id" is missing or not a string.
     */
    private fun id(key: String) = config(key)["id"] as String

    override fun observeBannerVisibility(owner: LifecycleOwner, observer: Observer<Any?>) = bannerVisibility.e(owner, observer)

    override fun observeNativeAds(owner: LifecycleOwner, observer: Observer<Any?>) = nativeAds.e(owner, observer)

    override fun initialize(callback: InitCallback?) {
        // The counters and banner visibility are reset on every call, even when the SDK is already
        // initialized.
        bannerFailCount = 0
        interstitialFailCount = 0
        rewardedFailCount = 0
        appOpenRetryCount = 0
        bannerVisibility.i(false)
        if (isInitialized.get()) return
        val sdk = AppLovinSdk.getInstance(context)
        sdk.setMediationProvider("max")
        // The lambda runs once the SDK has finished; setting the flag first lets deferred loads
        // proceed before the callback is told.
        sdk.initializeSdk {
            rn.v("MaxMediation initialized")
            isInitialized.set(true)
            callback?.onInitialized()
        }
    }

    /** A format's config is replaced as a whole by a non-empty remote JSON that has an "id". */
    override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
        for ((key, config) in configs) {
            val json = appRemoteConfig.getString(key)
            // An empty string leaves the format's config as it is; so does a null parse result.
            if (json.isEmpty()) continue
            val remote = com.twitter.sdk.android.core.models.a_2.j(json) ?: continue
            if (remote["id"] != null) {
                config.clear()
                // Keys are stored with toString, so the map keeps string keys whatever the parsed
                // keys are.
                for ((field, value) in remote) config[field.toString()] = value
            }
        }
    }

    override fun getAdConfigs(): Map<String, Any?> =
        configs.mapValues { com.twitter.sdk.android.core.models.a_2.g(it.value) }

    override fun getMinAppOpen(): Int = number("app_open_ads", "min_app_open", 0).toInt()

    /**
     * Read from interstitial_ads: getMinShowCountFor("app_open") looks up "min_app_open" there,
     * default 0.
     */
    override fun getMinAppOpenShowCount(): Int = getMinShowCountFor("app_open")

    override fun getDiffAppEnter(): Int = number("app_open_ads", "diff_app_enter", 2).toInt()

    override fun getDiffShowTime(): Long = number("app_open_ads", "diff_show_time", 30_000L)

    override fun isBannerEnabled(): Boolean = config("banner_ads")["enable"] as? Boolean ?: true

    override fun isInterstitialReady(): Boolean = interstitial?.ad?.isReady == true

    override fun isAppOpenFresh(): Boolean =
        appOpenAd?.isReady == true && System.currentTimeMillis() - appOpenLoadTime < 14_400_000L

    override fun isRewardedReady(): Boolean = isRewardedLoaded.get() && rewarded?.ad?.isReady == true

    override fun isRewardedInterstitialReady(): Boolean = false

    override fun getMinShowCountFor(key: String): Int = number("interstitial_ads", "min_$key", 0).toInt()

    override fun getIntervalShow(): Long = number("interstitial_ads", "interval_show", 15_000L)

    override fun getIntervalShowWithAppOpen(): Long = number("interstitial_ads", "interval_show_with_app_open", 10_000L)

    /**
     * Read from app_open_ads, unlike the other two intervals, which come from interstitial_ads.
     */
    override fun getIntervalShowWithInterstitial(): Long =
        number("app_open_ads", "interval_show_with_interstitial", 30_000L)

    /** One ad per placement; config (the screen's) goes with the retries. */
    override fun loadNativeAd(context: Context, owner: Any?, placement: String) {
        if (adsDisabled.get()) return
        if (!isInitialized.get()) {
            // NativeLoadTask is posted after 1000 ms and is posted again on each call until the
            // SDK has initialized.
            mainHandler.postDelayed(app.download.tasks.NativeLoadTask(this, context, placement, owner, 2), 1000)
            return
        }
        val entry = nativeAdEntries.getOrPut(placement) { NativeAdEntry() }
        // One ad per placement: a stored ad or a load in flight ends the call.
        if (entry.ad != null || entry.isLoading.get()) return
        entry.isLoading.set(true)
        // Clears the flag set by destroyAllNativeAds.
        nativeAdsReleased.set(false)
        val holder = Ref.ObjectRef<Any?>()
        holder.element = entry
        val loader = MaxNativeAdLoader(id("native_ads"), context)
        // The entry travels to the listener inside the ref; a null owner is replaced by the
        // placement name.
        loader.setNativeAdListener(NativeAdListener(placement, this, holder, loader, owner ?: placement))
        loader.setRevenueListener(AppOpenRevenueListener(this))
        loader.loadAd()
    }

    override fun destroyNativeAd(placement: String) {
        val entry = nativeAdEntries[placement] ?: return
        // Clearing the loading flag lets the next loadNativeAd start again for this placement.
        entry.isLoading.set(false)
        entry.ad?.let { entry.loader?.destroy(it) }
        entry.ad = null
        nativeAds.d()?.remove(placement)
        nativeAds.i(nativeAds.d()!!)
    }

    override fun destroyAllNativeAds() {
        // Set before the entries are destroyed; the next loadNativeAd clears it.
        nativeAdsReleased.set(true)
        nativeAdEntries.keys.toList().forEach { destroyNativeAd(it) }
    }

    override fun loadBanner(context: Context, container: ViewGroup?, forceReload: Boolean) {
        if (adsDisabled.get()) return
        if (!isInitialized.get()) {
            // BannerLoadTask is posted after 1000 ms and repeats the wait until the SDK has
            // initialized.
            mainHandler.postDelayed(app.dispatch4.BannerLoadTask(this, context, container, 9), 1000)
            return
        }
        if (isBannerLoading.get()) return
        // With forceReload the current banner is destroyed first; without it, an existing banner
        // ends the call.
        if (forceReload) destroyBanner() else if (banner != null) return
        isBannerLoading.set(true)
        val view = MaxAdView(id("banner_ads"), context)
        // MAX events are forwarded to BannerAdListener with one BannerAd for this view; hide,
        // click, display failure, expand and collapse are dropped.
        val callback = BannerAdListener(this, 1)
        val ad = BannerAd()
        view.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(maxAd: MaxAd) = callback.onAdLoaded(ad)
            override fun onAdDisplayed(maxAd: MaxAd) = callback.onAdDisplayed(ad)
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) = callback.onAdLoadFailed(ad, error.message)
            override fun onAdHidden(maxAd: MaxAd) {}
            override fun onAdClicked(maxAd: MaxAd) {}
            override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {}
            override fun onAdExpanded(maxAd: MaxAd) {}
            override fun onAdCollapsed(maxAd: MaxAd) {}
        })
        view.setRevenueListener(AppOpenRevenueListener(this))
        // Stored before loading, so getBannerHeight, pause, resume and destroyBanner act on it
        // while it loads.
        banner = view
        view.loadAd()
        // Added at once when a container is given; a null container leaves the view unattached.
        container?.addView(view)
    }

    override fun pauseBanner() {
        banner?.stopAutoRefresh()
    }

    override fun resumeBanner() {
        banner?.startAutoRefresh()
    }

    override fun destroyBanner() {
        // The loading flag is cleared so a following loadBanner is not blocked by a load that was
        // cut short.
        isBannerLoading.set(false)
        banner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        banner?.destroy()
        banner = null
        bannerVisibility.i(false)
    }

    override fun loadInterstitial(activity: Activity) {
        if (adsDisabled.get()) return
        if (isInterstitialLoading.get() || interstitial != null) return
        // Needs "enable" to be exactly true, unlike banners, where a missing value counts as
        // enabled.
        if (config("interstitial_ads")["enable"] != true) return
        isInterstitialLoading.set(true)
        val holder = MaxInterstitialHolder(id("interstitial_ads"))
        // The load result goes to InterstitialLoadCallback, kind 1.
        holder.loadCallback = InterstitialLoadCallback(this, 1)
        val ad = MaxInterstitialAd(holder.adUnitId, activity)
        ad.setListener(holder)
        ad.setRevenueListener(AppOpenRevenueListener(this))
        holder.ad = ad
        ad.loadAd()
    }

    override fun clearInterstitial() {
        // With the holder and the flag cleared, loadInterstitial can start a new load.
        interstitial = null
        isInterstitialLoading.set(false)
    }

    /**
     * 0 when there is no banner.
     */
    override fun getBannerHeight(context: Context): Int = banner?.height ?: 0

    /** Without a ready interstitial the fallback runs at once and one is loaded. */
    override fun showInterstitial(activity: Activity, placement: String) {
        val holder = interstitial
        if (adsDisabled.get() || holder == null || holder.ad?.isReady != true) {
            FallbackAction()
            // A new load starts only when no holder is stored; a stored holder whose ad is not
            // ready is left alone.
            if (interstitial == null) loadInterstitial(activity)
            return
        }
        // Set before showAd so the display, hide and failure events reach InterstitialListener
        // with this placement and activity.
        holder.showListener = InterstitialListener(this, placement, activity)
        holder.ad?.showAd(placement)
    }

    override fun loadRewarded(activity: Activity) {
        // A stored holder or a load in flight ends the call.
        if (isRewardedLoading.get() || rewarded != null) return
        isRewardedLoading.set(true)
        val holder = MaxRewardedHolder(id("rewarded_ads"))
        holder.loadCallback = RewardAdLoadCallback(this, 2)
        val ad = MaxRewardedAd.getInstance(holder.adUnitId, activity)
        ad.setListener(holder)
        ad.setRevenueListener(AppOpenRevenueListener(this))
        holder.ad = ad
        ad.loadAd()
    }

    /**
     * Same as loadRewarded.
     */
    fun loadRewardedAd(activity: Activity) = loadRewarded(activity)

    /** rewardListener runs when the ad is dismissed, if the reward was earned. */
    override fun showRewarded(activity: MainActivity, rewardListener: RewardListener?) {
        // Without a holder nothing happens and the listener is not stored; readiness is not
        // checked here.
        val holder = rewarded ?: return
        // A new ref for each show: MaxRewardedHolder sets it when the reward is earned, and
        // MaxRewardedShowCallback gets the same ref.
        val rewardState = Ref.BooleanRef()
        onRewardEarned = rewardListener
        rewardedInProgress.set(true)
        holder.rewardState = rewardState
        holder.showListener = MaxRewardedShowCallback(this, rewardState)
        // Shown under the fixed placement "reach_daily_limit".
        holder.ad?.showAd("reach_daily_limit")
    }

    /**
     * MAX has no rewarded interstitial, so this load and the show below do nothing.
     */
    override fun loadRewardedInterstitial(activity: Activity) {}

    override fun showRewardedInterstitial(activity: MainActivity, rewardListener: RewardListener?) {}

    override fun loadAppOpenAd(context: Context) {
        // An ad that is already ready and fresh is kept; otherwise a new one replaces appOpenAd.
        if (adsDisabled.get() || isAppOpenFresh()) return
        val ad = MaxAppOpenAd(id("app_open_ads"), context)
        ad.setListener(AppOpenAdListener(this, Ref.ObjectRef(), context))
        appOpenAd = ad
        ad.loadAd()
    }

    override fun showAppOpen(activity: Activity) {
        // Only a fresh ad is shown, and never while one is already showing.
        if (adsDisabled.get() || isAppOpenShowing || !isAppOpenFresh()) return
        appOpenAd?.showAd()
    }
}
