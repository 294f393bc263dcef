package ads

import ads.core.BaseAdManager
import ads.core.InitCallback
import ads.mediation.AppAdManager
import ads.mediation2.AdManager
import consent.ConsentManager
import analytics.AnalyticsPrefs
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.dispatch2.TaskRunnable
import app.dispatch4.BannerLoadTask
import app.download.AdConfigs
import app.table.RewardListener
import com.google.android.gms.internal.ads.rn
import com.video.downloader.activity.MainActivity
import config.ConfigSource
import config.RemoteConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the screens ask for ads: the chosen mediation ([adManager]), the rules for when an
 * interstitial or app-open ad may show, kept in the "ads_pref" preferences, and the premium flag
 * that turns ads off. It follows the activities in front and shows the app-open ad when the app
 * returns to the foreground.
 */
object AdConfig : ConfigSource, LifecycleEventObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Both must be assigned before any other member is used; lateinit throws otherwise.
     */
    lateinit var preferences: SharedPreferences
    lateinit var adManager: BaseAdManager
    var callback: InitCallback? = null
    var mainActivityCls: Class<*>? = null

    /** Counters in AnalyticsPrefs that must reach the interstitial config's "min_<key>". */
    val interstitialMinKeys = ArrayList<String>()
    var appEnterCount = 0L
    var appOpenShowTime = 0L
    /**
     * Starting at -1000 makes the first gap in app enters 1000 or more, so diff_app_enter never
     * blocks the first app-open ad.
     */
    var appOpenShowEnterCount = -1000L
    /**
     * A time of 0 means never shown, so the interval checks pass until the first show.
     */
    var interstitialShowTime = 0L

    /**
     * Atomic so that ad callbacks on any thread can read the flag.
     */
    val premiumFlag = AtomicBoolean(false)
    val remoteFlags = HashMap<String, Any?>()
    val manager = Manager

    /** What runs once the interstitial being shown is gone, or at once when none shows. */
    private var pendingAction: (() -> Unit)? = null

    private fun post(task: Runnable) = Handler(Looper.getMainLooper()).post(task)

    /**
     * apply() writes to disk asynchronously; the in-memory fields are what the rules read.
     */
    private fun save(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    // --- activities and the foreground

    fun attachActivity(activity: Activity) {
        adManager.currentActivity = activity
    }

    fun refreshActivity(activity: Activity) {
        adManager.currentActivity = activity
        adManager.resumeBanner()
    }

    fun detachActivity(activity: Activity) {
        // Clears only when this activity is still the current one, so a newer activity that is
        // already in front stays.
        if (adManager.currentActivity === activity) adManager.currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = attachActivity(activity)

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) = refreshActivity(activity)

    /**
     * Any activity pausing pauses the banner; the next resume starts it again.
     */
    override fun onActivityPaused(activity: Activity) = adManager.pauseBanner()

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) = detachActivity(activity)

    /** Each return of the app to the foreground is an app enter, and may show the app-open ad. */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_START) return
        // The count rises and is saved on every start, even when no activity is in front.
        save("app_enter_count", ++appEnterCount)
        val activity = adManager.currentActivity ?: return
        // The app-open ad shows only over the main activity.
        if (mainActivityCls?.isInstance(activity) == true && canShowAppOpen()) {
            // The time and count are recorded before showing, so the intervals apply even if the
            // show fails.
            appOpenShowTime = System.currentTimeMillis()
            appOpenShowEnterCount = appEnterCount
            save("app_open_show_time", appOpenShowTime)
            save("app_open_show_enter_count", appOpenShowEnterCount)
            adManager.showAppOpen(activity)
        }
    }

    /**
     * The app-open ad shows after "min_app_open" enters, "diff_app_enter" enters after the last
     * one, and not within "diff_show_time" of the last one nor within
     * "interval_show_with_interstitial" of an interstitial.
     */
    fun canShowAppOpen(): Boolean {
        val now = System.currentTimeMillis()
        // The times are in milliseconds. For example, with diff_show_time at 30,000, an ad shown
        // at t may show again from t + 30,000.
        return !premiumFlag.get() && adManager.isAppOpenFresh() &&
            appEnterCount >= adManager.getMinAppOpen() &&
            appEnterCount - appOpenShowEnterCount >= adManager.getDiffAppEnter() &&
            now - appOpenShowTime >= adManager.getDiffShowTime() &&
            now - interstitialShowTime >= adManager.getIntervalShowWithInterstitial()
    }

    /**
     * An interstitial shows after the interstitial config's "min_app_open" enters, once each
     * counter of interstitialMinKeys reaches its minimum, and not within "interval_show" of the
     * last one nor within "interval_show_with_app_open" of an app-open ad.
     */
    fun canShowInterstitial(): Boolean {
        val now = System.currentTimeMillis()
        return !premiumFlag.get() &&
            appEnterCount >= adManager.getMinAppOpenShowCount() &&
            interstitialMinKeys.all { AnalyticsPrefs.getInt(it) >= adManager.getMinShowCountFor(it) } &&
            now - interstitialShowTime >= adManager.getIntervalShow() &&
            now - appOpenShowTime >= adManager.getIntervalShowWithAppOpen()
    }

    fun canShowAd(): Boolean = canShowInterstitial() && adManager.isInterstitialReady()

    fun isInterstitialReady(): Boolean = !premiumFlag.get() && adManager.isInterstitialReady()

    // --- loading

    /** Starts the SDK and the full-screen ads, unless the user is premium. */
    fun loadAds(activity: Activity) {
        if (premiumFlag.get()) return
        // The SDK starts once consent allows ad requests (else ConsentCallback starts it later).
        if (ConsentManager.consentInformation.canRequestAds()) adManager.initialize(callback)
        adManager.loadInterstitial(activity)
        adManager.loadRewarded(activity)
        adManager.loadRewardedInterstitial(activity)
        adManager.loadAppOpenAd(activity.applicationContext)
    }

    /** The splash waits for an interstitial: start loading one. */
    fun prepareSplash() {
        if (premiumFlag.get()) return
        adManager.currentActivity?.let { adManager.loadInterstitial(it) }
    }

    /** Loads the native ad of a screen (config from AdConfigs) on the main thread. */
    fun preloadAd(context: Context, config: Any?, placement: String) {
        post(BannerLoadTask(context, placement, config, 6))
    }

    fun preloadBanner(context: Context, config: Any?, placement: String) = preloadAd(context, config, placement)

    fun loadAd(context: Context, config: Any?, placement: String) = preloadAd(context, config, placement)

    fun handlePlacement(context: Context, config: Any?, placement: String) {
        if (!premiumFlag.get()) adManager.loadNativeAd(context, config, placement)
    }

    /** The quit popup: loads its native ad and hands the native ads to observer. */
    fun loadAd(activity: FragmentActivity, observer: Observer<Any?>) {
        preloadAd(activity, AdConfigs.screenConfigs["quit_app"], "quit_app")
        observeAdResults(activity, observer)
    }

    /** Puts a new banner into container on the main thread. */
    fun loadBanner(activity: Activity, container: ViewGroup) {
        post(TaskRunnable(activity, container, 13))
    }

    fun attachBanner(activity: Activity, container: ViewGroup) = loadBanner(activity, container)

    fun attach(context: Context, container: ViewGroup) {
        if (!premiumFlag.get() && adManager.isBannerEnabled()) adManager.loadBanner(context, container, true)
    }

    /** A screen goes: its native ad is spent. */
    fun stopScreen(placement: String) = adManager.destroyNativeAd(placement)

    fun destroyBanner(placement: String) {
        adManager.destroyBanner()
        adManager.destroyNativeAd(placement)
    }

    /** The theme changed: banner and native ads are loaded again for the new screens. */
    fun refresh() {
        adManager.destroyBanner()
        adManager.destroyAllNativeAds()
    }

    // --- observing

    /** Native ads by placement, as AdResult. */
    fun observeAdResults(owner: LifecycleOwner, observer: Observer<Any?>) = adManager.observeNativeAds(owner, observer)

    fun observeAdState(owner: LifecycleOwner, observer: Observer<Any?>) = observeAdResults(owner, observer)

    /** Whether the banner shows. */
    fun observe(owner: LifecycleOwner, observer: Observer<Any?>) = adManager.observeBannerVisibility(owner, observer)

    fun observeNativeAds(owner: LifecycleOwner, observer: Observer<Any?>) = observe(owner, observer)

    fun observeNativeAd(owner: LifecycleOwner, observer: Observer<Any?>) = observe(owner, observer)

    fun getBannerHeight(context: Context): Int = adManager.getBannerHeight(context)

    fun adViewHeight(context: Context): Int = getBannerHeight(context)

    // --- showing

    /**
     * Shows the placement's interstitial if the rules allow and one is ready, then runs action
     * once it is gone; otherwise runs action at once and loads one.
     */
    fun showInterstitial(activity: Activity, placement: String, action: (() -> Unit)?) {
        // When no ad may show, action runs at once. Premium users also skip the load.
        if (!canShowAd()) {
            action?.invoke()
            if (!premiumFlag.get()) adManager.loadInterstitial(activity)
            return
        }
        show(activity, placement, action)
    }

    private fun show(activity: Activity, placement: String, action: (() -> Unit)?) {
        // This replaces any earlier action that has not run yet; that action then never runs.
        pendingAction = action
        // Recorded before showing, so a failed show still starts the interval.
        interstitialShowTime = System.currentTimeMillis()
        save("interstitial_show_time", interstitialShowTime)
        adManager.showInterstitial(activity, placement)
    }

    /** Runs the action left by showInterstitial, once. */
    fun runPendingAction() {
        // The action is cleared before it runs, so a call from inside action cannot run it twice.
        val action = pendingAction
        pendingAction = null
        action?.invoke()
    }

    fun showAd(context: Context, placement: String, action: (() -> Unit)?) {
        // A context that is not an Activity falls back to the activity in front. With neither,
        // action runs with no ad.
        val activity = context as? Activity ?: adManager.currentActivity
        if (activity == null) action?.invoke() else showInterstitial(activity, placement, action)
    }

    fun showAd(context: Context, config: Any?, placement: String) = showAd(context, placement, null)

    fun logPlacement(placement: String) = rn.v("AdConfig placement $placement")

    /** A login dialog took the screen: it counts as a full-screen ad for the intervals. */
    fun markShown() {
        interstitialShowTime = System.currentTimeMillis()
        save("interstitial_show_time", interstitialShowTime)
    }

    /** The reward for watching an ad; without one ready, one is loaded for the next time. */
    fun showRewardedAd(activity: MainActivity, placement: String, action: () -> Unit) {
        // Without a ready ad, action does not run.
        if (manager.isRewardedReady()) manager.showRewarded(activity, RewardListener(action, 1))
        else adManager.loadRewarded(activity)
    }

    // --- remote config

    override fun defaults(): Map<String, Any> {
        val defaults = HashMap<String, Any>()
        // Null configs are left out, since the defaults map holds no nulls.
        for ((key, value) in adManager.getAdConfigs()) if (value != null) defaults[key] = value
        // Set after the loop, so it overrides any value the manager gave for this key.
        defaults["show_inter_button_download"] = true
        return defaults
    }

    override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
        adManager.applyRemoteConfig(forceRestart, appRemoteConfig)
        remoteFlags["show_inter_button_download"] = appRemoteConfig.getBoolean("show_inter_button_download")
    }

    /** Rewarded ads, and turning all ads off for premium users. */
    object Manager {
        /**
         * Either kind of ad counts as ready; showRewarded prefers the plain rewarded ad.
         */
        fun isRewardedReady(): Boolean =
            adManager.isRewardedReady() || adManager.isRewardedInterstitialReady()

        fun isInterstitialReady(): Boolean = adManager.isInterstitialReady()

        fun showRewarded(activity: MainActivity, listener: RewardListener) {
            if (adManager.isRewardedReady()) adManager.showRewarded(activity, listener)
            else adManager.showRewardedInterstitial(activity, listener)
        }

        /** An interstitial in place of the reward: action runs once it is gone. */
        fun showInterstitial(activity: Activity, action: () -> Unit) {
            // This checks only readiness and skips canShowInterstitial's rules. action waits in
            // pendingAction like a normal show.
            if (adManager.isInterstitialReady()) show(activity, "reach_daily_limit", action) else action()
        }

        fun stopAds() {
            // Any other manager type is left as it is.
            when (val m = adManager) {
                is AppAdManager -> m.adsDisabled.set(true)
                is AdManager -> m.adsDisabled.set(true)
            }
        }

        fun clearAds() {
            adManager.destroyBanner()
            adManager.destroyAllNativeAds()
            adManager.clearInterstitial()
        }
    }
}
