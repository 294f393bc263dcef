/*
 * Loads, holds and shows Google Mobile Ads formats for the application: banners, one native ad per
 * placement, interstitials, rewarded and rewarded interstitial ads, and app open ads. Each format
 * has a config map that starts as a copy of the defaults passed in and can be replaced wholesale
 * by applyRemoteConfig. The numeric getters read tuning values from those maps and fall back to
 * fixed defaults. Load calls made before isInitialized is true are re-posted on the main thread
 * one second later. Each load sets an AtomicBoolean loading flag before calling the SDK and hands
 * this manager to its callback objects, and show calls attach fresh listeners to the held ad
 * before showing it.
 */
package ads.mediation

import app.download.AdConfigs
import ads.core.BaseAdManager
import ads.core.FallbackAction
import ads.core.InitCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.g0_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.LifecycleObserver
import ads.mediation.FullScreenCallbackAdapter as AdFullScreenCallback
import app.table.RewardListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.internal.ads.rn
import com.twitter.sdk.android.core.models.a_2
import com.video.downloader.activity.MainActivity
import app.download.tasks.NativeLoadTask
import kotlin.jvm.internal.Ref
import listeners.AcknowledgeListener
import config.RemoteConfig
import app.dispatch4.BannerLoadTask
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Also a LifecycleObserver, which initialize registers with the process lifecycle; defaultConfigs
 * seeds the six per-format config maps.
 */
class AppAdManager(
    val application: Application,
    defaultConfigs: AdConfigs
) : BaseAdManager(), LifecycleObserver {

    /**
     * Gate checked by every load method: while it is false, the load is re-posted through
     * mainHandler after 1000 ms instead of running.
     */
    val isInitialized = AtomicBoolean(false)
    /**
     * Runs the delayed retry tasks on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced on each banner load and nulled by destroyBanner.
     */
    var banner: BannerAdHolder? = null
    /**
     * Blocks a second banner load while one is in flight; destroyBanner clears it.
     */
    val isBannerLoading = AtomicBoolean(false)

    /**
     * When true, the native, banner, interstitial and app open loads return at once, and so do
     * showInterstitial and showAppOpen; the rewarded and rewarded interstitial paths never read
     * it.
     */
    val adsDisabled = AtomicBoolean(false)

    /**
     * The load methods do not assign this field themselves. They build a holder and pass it to the
     * SDK load callback, and loadInterstitial skips while this field is non-null.
     */
    var interstitial: InterstitialHolder? = null
    val isInterstitialLoading = AtomicBoolean(false)

    /**
     * Like interstitial: non-null means an ad is held or pending, so loadRewarded does nothing.
     */
    var rewarded: RewardedHolder? = null
    val isRewardedLoading = AtomicBoolean(false)

    /**
     * Same pattern as rewarded, for rewarded interstitial ads.
     */
    var rewardedInterstitial: RewardedInterstitialHolder? = null
    val isRewardedInterstitialLoading = AtomicBoolean(false)

    /**
     * appOpenLoadTime is compared against the current time by isAppOpenFresh; appOpenShowing stops
     * showAppOpen from starting a second show.
     */
    var appOpenAd: AppOpenAd? = null
    var appOpenLoadTime: Long = 0
    var appOpenLoadCallback: AppOpenLoadCallback? = null
    var appOpenShowing = false

    /**
     * Observed through observeBannerVisibility; initialize and destroyBanner reset it to false.
     */
    val bannerVisibility = g0_2(false)
    /**
     * One holder per placement key, created on that placement's first load and kept after
     * destroyNativeAd.
     */
    val nativeAdHolders = LinkedHashMap<String, NativeAdHolder>()
    /**
     * Map handed to observeNativeAds observers; destroyNativeAd removes a placement from it and
     * republishes it.
     */
    val nativeAdsLiveData = g0_2<HashMap<String, NativeAdHolder>>(hashMapOf())

    /**
     * These are copies, so applyRemoteConfig can clear and refill them without touching the
     * AdConfigs defaults.
     */
    val bannerConfig = LinkedHashMap<String, Any?>().apply { putAll(defaultConfigs.bannerAds) }
    val nativeConfig = LinkedHashMap<String, Any?>().apply { putAll(defaultConfigs.nativeAds) }
    val appOpenConfig = LinkedHashMap<String, Any?>().apply { putAll(defaultConfigs.appOpenAds) }
    val interstitialConfig = LinkedHashMap<String, Any?>().apply { putAll(defaultConfigs.interstitialAds) }
    val rewardedConfig = LinkedHashMap<String, Any?>().apply { putAll(defaultConfigs.rewardedAds) }
    val rewardedInterstitialConfig =
        LinkedHashMap<String, Any?>().apply { putAll(defaultConfigs.rewardedIntersAds) }

    /**
     * All fail counters, including each native holder's, are reset to zero on every initialize
     * call.
     */
    var bannerFailCount = 0
    var interstitialFailCount = 0
    var rewardedFailCount = 0
    var rewardedInterstitialFailCount = 0
    var appOpenFailCount = 0

    override fun observeBannerVisibility(owner: LifecycleOwner, observer: Observer<Any?>) {
        bannerVisibility.e(owner, observer)
    }

    override fun observeNativeAds(owner: LifecycleOwner, observer: Observer<Any?>) {
        nativeAdsLiveData.e(owner, observer)
    }

    /**
     * The reset steps run before the isInitialized check, so calling initialize again still zeroes
     * the counters and hides the banner.
     */
    override fun initialize(callback: InitCallback?) {
        nativeAdHolders.forEach {
            it.value.failCount = 0
        }
        bannerFailCount = 0
        interstitialFailCount = 0
        rewardedFailCount = 0
        rewardedInterstitialFailCount = 0
        appOpenFailCount = 0
        bannerVisibility.i(false)
        if (isInitialized.get()) return

        // Reached only while isInitialized is false.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Requests from the listed device IDs are served as test ads by the SDK.
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(
                listOf(
                    "E13325CB85332BE2D2A979843C572ED5",
                    "C716FC2C123CDD3A97AE6A32292E8DB4",
                    "14A524642AC1645B81367F39C5588BF1"
                )
            )
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        // SdkInitListener receives this manager and the caller's callback to finish
        // initialization.
        MobileAds.initialize(application, SdkInitListener(this, callback))
    }

    /**
     * Reads six keys from remote config and handles each format the same way.
     */
    override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
        val bannerAdsJson = appRemoteConfig.getString("banner_ads")
        val nativeAdsJson = appRemoteConfig.getString("native_ads")
        val interstitialAdsJson = appRemoteConfig.getString("interstitial_ads")
        val appOpenAdsJson = appRemoteConfig.getString("app_open_ads")
        val rewardedAdsJson = appRemoteConfig.getString("rewarded_ads")
        val rewardedIntersAdsJson = appRemoteConfig.getString("rewarded_inters_ads")

        // A format's map is replaced only when the remote string is non-empty and its result has
        // an id entry; otherwise the current values stay. The replacement is total: for example, a
        // remote value holding only id drops min_app_open, and getMinAppOpen then returns 0.
        if (bannerAdsJson.isNotEmpty()) a_2.j(bannerAdsJson)!!.let {
            if (it["id"] != null) {
                bannerConfig.clear()
                it.keys.forEach { key ->
                    bannerConfig[key!!] = it[key]!!
                }
            }
        }

        if (interstitialAdsJson.isNotEmpty()) a_2.j(interstitialAdsJson)!!.let {
            if (it["id"] != null) {
                interstitialConfig.clear()
                it.keys.forEach { key ->
                    interstitialConfig[key!!] = it[key]!!
                }
            }
        }

        if (nativeAdsJson.isNotEmpty()) a_2.j(nativeAdsJson)!!.let {
            if (it["id"] != null) {
                nativeConfig.clear()
                it.keys.forEach { key ->
                    nativeConfig[key!!] = it[key]!!
                }
            }
        }

        if (appOpenAdsJson.isNotEmpty()) a_2.j(appOpenAdsJson)!!.let {
            if (it["id"] != null) {
                appOpenConfig.clear()
                it.keys.forEach { key ->
                    appOpenConfig[key!!] = it[key]!!
                }
            }
        }

        if (rewardedAdsJson.isNotEmpty()) a_2.j(rewardedAdsJson)!!.let {
            if (it["id"] != null) {
                rewardedConfig.clear()
                it.keys.forEach { key ->
                    rewardedConfig[key!!] = it[key]!!
                }
            }
        }

        if (rewardedIntersAdsJson.isNotEmpty()) a_2.j(rewardedIntersAdsJson)!!.let {
            if (it["id"] != null) {
                rewardedInterstitialConfig.clear()
                it.keys.forEach { key ->
                    rewardedInterstitialConfig[key!!] = it[key]!!
                }
            }
        }

    }

    /**
     * Exposes the six current maps under the same keys applyRemoteConfig reads, each passed
     * through a_2.g.
     */
    override fun getAdConfigs(): Map<String, Any?> = mapOf(
        "banner_ads" to a_2.g(bannerConfig),
        "native_ads" to a_2.g(nativeConfig),
        "interstitial_ads" to a_2.g(interstitialConfig),
        "app_open_ads" to a_2.g(appOpenConfig),
        "rewarded_ads" to a_2.g(rewardedConfig),
        "rewarded_inters_ads" to a_2.g(rewardedInterstitialConfig)
    )

    /**
     * A value counts only if it is stored as a Number. A missing value or one of another type,
     * such as the string "3", gives the fallback, here 0.
     */
    override fun getMinAppOpen(): Int =
        if (appOpenConfig["min_app_open"] is Number) (appOpenConfig["min_app_open"] as Number).toInt() else 0

    /**
     * Resolves to min_app_open in interstitialConfig through getMinShowCountFor, not to the
     * min_app_open in appOpenConfig read just above.
     */
    override fun getMinAppOpenShowCount(): Int = getMinShowCountFor("app_open")

    /**
     * Falls back to 2 when diff_app_enter is absent or not a Number.
     */
    override fun getDiffAppEnter(): Int =
        if (appOpenConfig["diff_app_enter"] is Number) (appOpenConfig["diff_app_enter"] as Number).toInt() else 2

    /**
     * Falls back to 30_000 when diff_show_time is absent or not a Number.
     */
    override fun getDiffShowTime(): Long =
        if (appOpenConfig["diff_show_time"] is Number) (appOpenConfig["diff_show_time"] as Number).toLong() else 30_000L

    /**
     * Banners are on unless enable is explicitly false; interstitials instead need enable to be
     * explicitly true (see loadInterstitial).
     */
    override fun isBannerEnabled(): Boolean =
        if (bannerConfig["enable"] is Boolean) bannerConfig["enable"] as Boolean else true

    /**
     * Ready only when a holder exists and its isLoaded flag is true; a holder that is still
     * loading counts as not ready.
     */
    override fun isInterstitialReady(): Boolean {
        val interstitial = interstitial
        return !(interstitial == null || !interstitial.isLoaded.get())
    }

    // A loaded app open ad is considered usable for four hours
    override fun isAppOpenFresh(): Boolean =
        appOpenAd != null && (System.currentTimeMillis() - appOpenLoadTime) < 14_400_000L

    /**
     * Ready when a holder exists and it holds an ad object.
     */
    override fun isRewardedReady(): Boolean {
        val r = rewarded
        return !(r == null || r.ad == null)
    }

    /**
     * Same test as isRewardedReady, for the rewarded interstitial holder.
     */
    override fun isRewardedInterstitialReady(): Boolean {
        val ri = rewardedInterstitial
        return !(ri == null || ri.ad == null)
    }

    /**
     * Builds the key by prefixing "min_", so "app_open" reads interstitialConfig["min_app_open"];
     * absent or non-numeric gives 0.
     */
    override fun getMinShowCountFor(key: String): Int {
        val min = "min_$key"
        return if (interstitialConfig[min] is Number) (interstitialConfig[min] as Number).toInt() else 0
    }

    /**
     * Falls back to 15_000 when interval_show is absent or not a Number.
     */
    override fun getIntervalShow(): Long = if (interstitialConfig["interval_show"] is Number)
        (interstitialConfig["interval_show"] as Number).toLong() else 15_000L

    /**
     * Read from interstitialConfig, with a fallback of 10_000.
     */
    override fun getIntervalShowWithAppOpen(): Long =
        if (interstitialConfig["interval_show_with_app_open"] is Number)
            (interstitialConfig["interval_show_with_app_open"] as Number).toLong() else 10_000L

    /**
     * Read from appOpenConfig, unlike the previous getter, with a fallback of 30_000.
     */
    override fun getIntervalShowWithInterstitial(): Long =
        if (appOpenConfig["interval_show_with_interstitial"] is Number)
            (appOpenConfig["interval_show_with_interstitial"] as Number).toLong() else 30_000L

    /**
     * Every placement uses the single ad unit id in nativeConfig; the placement only selects which
     * holder the result goes to.
     */
    override fun loadNativeAd(context: Context, owner: Any?, placement: String) {
        if (adsDisabled.get()) return
        if (!isInitialized.get()) {
            // Retries through NativeLoadTask one second later, and again each time until
            // initialization has finished.
            mainHandler.postDelayed(NativeLoadTask(this, context, placement, owner, 1), 1000)
            return
        }

        // Shared with the load callbacks so they can reach the placement's holder
        val holder = Ref.ObjectRef<NativeAdHolder>()
        // Looks up the placement's holder and creates and registers an empty one on first use.
        holder.element = nativeAdHolders[placement]
        if (holder.element == null) {
            holder.element = NativeAdHolder(AtomicBoolean(false))
            nativeAdHolders[placement] = holder.element!!
        }
        // A placement that already has an ad, or is loading one, is left alone until
        // destroyNativeAd clears it.
        if (holder.element!!.nativeAd != null || holder.element!!.isLoading.get()) return

        // Set before the loader is built so that an overlapping call for the same placement
        // returns at the check above.
        holder.element!!.isLoading.set(true)

        val adUnitId = nativeConfig["id"] as String
        // The success callback and the listener share the holder reference and the placement; the
        // AdChoices icon sits top right.
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd(NativeAdLoadCallback(this, placement, holder, 0))
            .withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(
                    NativeAdOptions.ADCHOICES_TOP_RIGHT
                ).build()
            )
            .withAdListener(NativeAdListener(holder, this, placement, owner))
            .build()

        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Destroys only the ad and resets the loading flag. The holder stays in nativeAdHolders, so
     * its fail count survives and the next load reuses it.
     */
    override fun destroyNativeAd(placement: String) {
        if (nativeAdHolders.containsKey(placement)) {
            val holder = nativeAdHolders[placement]
            holder!!.apply {
                this.isLoading.set(false)
                nativeAd?.destroy()
                nativeAd = null
            }
            // The same map object is edited in place and then set again, so observers are
            // notified.
            val nativeAds = nativeAdsLiveData.d()
            nativeAds!!.remove(placement)
            nativeAdsLiveData.i(nativeAdsLiveData.d())
        }
    }

    /**
     * Iterates over a snapshot of the keys and calls destroyNativeAd for each placement.
     */
    override fun destroyAllNativeAds() {
        nativeAdHolders.keys.toList().forEach {
            destroyNativeAd(it)
        }
    }

    /**
     * forceReload destroys the current banner first; without it, a banner that has already loaded
     * is kept and the call returns.
     */
    override fun loadBanner(context: Context, container: ViewGroup?, forceReload: Boolean) {
        if (adsDisabled.get()) return
        if (!isInitialized.get()) {
            // Retries through BannerLoadTask after one second while the SDK is not yet
            // initialized.
            mainHandler.postDelayed(BannerLoadTask(this, context, container, 7), 1000)
            return
        }

        if (isBannerLoading.get()) return
        if (forceReload) destroyBanner() else {
            banner?.let {
                if (it.isLoaded.get()) return
            }
        }

        isBannerLoading.set(true)
        // The collapsible choice comes from remote config on each load; size defaults to
        // "adaptive" when the config has none.
        val shouldUseCollapsible = RemoteConfig.getBoolean("use_collapsible_banner")
        val adUnitId = bannerConfig["id"] as String
        banner = BannerAdHolder(
            context, adUnitId, (bannerConfig["size"] as String?) ?: "adaptive", shouldUseCollapsible
        ).apply {
            // The holder is marked loading and not loaded; BannerAdListener receives this manager
            // to report the outcome.
            adListener = BannerAdListener(this@AppAdManager, 0)
            isLoading.set(true)
            isLoaded.set(false)
        }

        banner?.adView?.also { adView ->
            val requestBuilder = AdRequest.Builder()
            rn.v("GIDAdmobBannerAd load isCollapsible: ${banner?.isCollapsible}")
            // Collapsible banners send AdMob adapter extras that anchor the banner at the bottom,
            // with a new random request id on every load.
            if (banner?.isCollapsible == true) {
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                extras.putString(
                    "collapsible_request_id",
                    UUID.randomUUID().toString()
                )
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            }
            adView.loadAd(requestBuilder.build())
        }
        // The view is attached to the container at once, before the load completes; with a null
        // container it is loaded but not attached.
        if (banner?.adView != null && container != null) container.addView(banner?.adView)
    }

    override fun pauseBanner() {
        banner?.adView?.pause()
    }

    override fun resumeBanner() {
        banner?.adView?.resume()
    }

    /**
     * Clears the loading flag, detaches the view from whatever parent holds it, destroys it and
     * hides the banner, so a later loadBanner starts clean.
     */
    override fun destroyBanner() {
        isBannerLoading.set(false)
        if (banner?.adView?.getParent() != null) (banner?.adView?.getParent() as ViewGroup).removeView(
            banner?.adView
        )
        banner?.adView?.destroy()
        banner = null
        bannerVisibility.i(false)
    }

    /**
     * Loads only when interstitialConfig["enable"] is a Boolean true; a missing enable key means
     * no interstitial is ever loaded.
     */
    override fun loadInterstitial(activity: Activity) {
        if (adsDisabled.get()) return
        if (!isInitialized.get()) {
            mainHandler.postDelayed(AdActivityRunnable(this, activity, 0), 1000)
            return
        }
        if (isInterstitialLoading.get() || interstitial != null) return

        val enabled = interstitialConfig["enable"]
        if (enabled is Boolean && enabled) {
            isInterstitialLoading.set(true)
            val adUnitId = interstitialConfig["id"] as String
            val h = InterstitialHolder(adUnitId)
            // The manager-bound load callback lives on the holder, and the holder goes to the SDK
            // callback, which links the result back to this manager.
            h.loadCallback = InterstitialLoadCallback(this, 0)
            h.isLoading.set(true)
            h.isLoaded.set(false)

            InterstitialAd.load(
                activity,
                adUnitId,
                AdRequest.Builder().build(),
                InterstitialHolderLoadCallback(h, 0)
            )
        }
    }

    /**
     * Drops the held interstitial and clears the loading flag so the next loadInterstitial can
     * start a new load.
     */
    override fun clearInterstitial() {
        interstitial = null
        isInterstitialLoading.set(false)
    }

    override fun getBannerHeight(context: Context): Int {
        // Gives the view's laid-out height, which is 0 before layout and when no banner exists.
        return banner?.adView?.height ?: 0
    }

    override fun showInterstitial(
        activity: Activity,
        placement: String
    ) {
        // The fallback runs only when ads are disabled or no interstitial holder exists. A holder
        // that has not finished loading leads to the return below with neither a show nor the
        // fallback.
        val onFallback: () -> Unit = FallbackAction
        if (!adsDisabled.get()) {
            val interstitial = interstitial
            if (interstitial != null) {
                // Listeners are built per call so that the callbacks carry this activity and
                // placement.
                val listener = InterstitialListener(this@AppAdManager, activity, placement)
                val paidListener = PaidRevenueListener(0)
                if (interstitial.isLoaded.get()) {
                    interstitial.showListener = listener
                    interstitial.paidListener = paidListener
                    interstitial.ad?.fullScreenContentCallback = AdFullScreenCallback(interstitial, 0)
                    interstitial.ad?.onPaidEventListener = FullScreenPaidEventListener(interstitial, placement, 3)
                    interstitial.ad?.show(activity)
                }
                return
            }
        }
        // No interstitial could be shown: run the fallback and start loading one
        onFallback()
        // Starts a load only when no holder exists; if ads are disabled, loadInterstitial returns
        // at once.
        if (this.interstitial == null) loadInterstitial(activity)
    }

    override fun loadRewarded(activity: Activity) {
        if (!isInitialized.get()) {
            mainHandler.postDelayed(AdActivityRunnable(this, activity, 2), 1000)
            return
        }
        // Skips while a load is in flight or a rewarded holder is held.
        if (isRewardedLoading.get() || rewarded != null) return

        isRewardedLoading.set(true)
        // The holder keeps a callback bound to this manager and is passed to the SDK load
        // callback.
        val adUnitId = rewardedConfig["id"] as String
        val holder = RewardedHolder(adUnitId).apply {
            loadCallback = RewardAdLoadCallback(this@AppAdManager, 0)
        }
        RewardedAd.load(
            activity,
            adUnitId,
            AdRequest.Builder().build(),
            RewardedLoadCallback(holder, 0)
        )
    }

    /**
     * Does nothing without a holder. With a holder but no ad, the listener is finished at once
     * with an empty string, so the caller still gets an outcome.
     */
    override fun showRewarded(activity: MainActivity, rewardListener: RewardListener?) {
        val r = rewarded ?: return
        // Shared between the reward and dismiss callbacks
        val shouldReward = Ref.BooleanRef()
        val listener = RewardedListener(shouldReward, rewardListener, this, activity, 0)
        val paidListener = PaidRevenueListener(1)
        val limitListener = RewardLimitListener(shouldReward, 0)
        val ad = r.ad
        if (ad != null) {
            r.showListener = listener
            r.paidListener = paidListener
            r.limitListener = limitListener
            ad.fullScreenContentCallback = AdFullScreenCallback(r, 1)
            r.ad?.onPaidEventListener = FullScreenPaidEventListener(r, "reach_daily_limit", 4)
            // AcknowledgeListener is passed as the reward callback of show.
            r.ad?.show(activity, AcknowledgeListener(r, 5))
        } else {
            listener.onFinished(r, "")
        }
    }

    override fun loadRewardedInterstitial(activity: Activity) {
        if (!isInitialized.get()) {
            mainHandler.postDelayed(AdActivityRunnable(this, activity, 1), 1000)
            return
        }
        // Skips while a load is in flight or a holder is held, the same as loadRewarded.
        if (isRewardedInterstitialLoading.get() || rewardedInterstitial != null) return

        isRewardedInterstitialLoading.set(true)
        val adUnitId = rewardedInterstitialConfig["id"] as String
        val holder = RewardedInterstitialHolder(adUnitId).apply {
            loadCallback = RewardAdLoadCallback(this@AppAdManager, 1)
        }
        RewardedInterstitialAd.load(
            activity,
            adUnitId,
            AdRequest.Builder().build(),
            RewardedInterstitialLoadCallback(holder)
        )
    }

    /**
     * Mirrors showRewarded with the rewarded interstitial holder and its own listener indices.
     */
    override fun showRewardedInterstitial(activity: MainActivity, rewardListener: RewardListener?) {
        val r = rewardedInterstitial ?: return
        // Shared between the reward and dismiss callbacks
        val shouldReward = Ref.BooleanRef()
        val listener = RewardedListener(shouldReward, rewardListener, this, activity, 1)
        val paidListener = PaidRevenueListener(2)
        val limitListener = RewardLimitListener(shouldReward, 1)
        val ad = r.ad
        if (ad != null) {
            r.showListener = listener
            r.paidListener = paidListener
            r.limitListener = limitListener
            ad.fullScreenContentCallback = AdFullScreenCallback(r, 2)
            r.ad?.onPaidEventListener = FullScreenPaidEventListener(r, "reach_daily_limit", 5)
            r.ad?.show(activity, AcknowledgeListener(r, 6))
        } else {
            // No ad is held, so the listener is finished directly, as in showRewarded.
            listener.onFinished(r, "")
        }
    }

    override fun loadAppOpenAd(context: Context) {
        if (adsDisabled.get()) return
        // A loaded ad younger than four hours is kept and no request is made.
        if (isAppOpenFresh()) {
            return
        }
        val request = AdRequest.Builder().build()
        // The callback is stored before the load starts; it requests a portrait app open ad with
        // the ad unit id from appOpenConfig.
        appOpenLoadCallback = AppOpenLoadCallback(this)
        AppOpenAd.load(
            context,
            appOpenConfig["id"] as String,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            appOpenLoadCallback!!
        )
    }

    override fun showAppOpen(activity: Activity) {
        if (adsDisabled.get()) return
        val appContext = activity.getApplicationContext()
        // Skips while another app open ad is showing, and also when no fresh ad is held.
        if (this@AppAdManager.appOpenShowing || !isAppOpenFresh()) {
            return
        }

        // Empty holder given to the full-screen callback, which keeps the banner visibility in it
        // while the ad is shown.
        val savedBannerVisibility = Ref.ObjectRef<Int?>()
        val fullScreenListener = AppOpenFullScreenCallback(this@AppAdManager, appContext, savedBannerVisibility)

        try {
            this@AppAdManager.appOpenAd!!.fullScreenContentCallback = fullScreenListener
            this@AppAdManager.appOpenAd!!.onPaidEventListener = AcknowledgeListener(
                this@AppAdManager.appOpenAd?.responseInfo, 3
            )
            this@AppAdManager.appOpenAd!!.show(activity)
        } catch (e: Throwable) {
            this@AppAdManager.appOpenAd = null
            this@AppAdManager.appOpenShowing = false
            loadAppOpenAd(appContext!!)
        }
    }
}
