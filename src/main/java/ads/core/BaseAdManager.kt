/*
 * Declares what an ad mediation must give AdConfig: native ads by placement, the banner, and
 * interstitial, rewarded, rewarded-interstitial and app-open ads. It also supplies the
 * remote-config numbers that AdConfig's canShowAppOpen and canShowInterstitial compare against.
 * The time values are compared with differences of System.currentTimeMillis, so they are in
 * milliseconds. The count values are compared with AdConfig's app enter count and with
 * AnalyticsPrefs counters.
 */
package ads.core

import ads.mediation.PlacementAdLoader
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.table.RewardListener
import com.video.downloader.activity.MainActivity
import config.RemoteConfig

/**
 * An ad mediation (AdMob in AppAdManager, AppLovin MAX in ads.mediation2.AdManager), as AdConfig
 * drives it. currentActivity is the activity in front, which retries and full-screen ads use.
 */
abstract class BaseAdManager : PlacementAdLoader {

    var currentActivity: Activity? = null

    /**
     * Loading through PlacementAdLoader is the same as loadNativeAd, with owner passed as the
     * config.
     */
    override fun load(context: Context, owner: Any?, placement: String) = loadNativeAd(context, owner, placement)

    /** Whether the banner is showing. */
    abstract fun observeBannerVisibility(owner: LifecycleOwner, observer: Observer<Any?>)

    /** The loaded native ads, as AdResult by placement. */
    abstract fun observeNativeAds(owner: LifecycleOwner, observer: Observer<Any?>)

    abstract fun initialize(callback: InitCallback?)

    abstract fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig)

    /** The remote-config defaults of the ad configs, as JSON by key. */
    abstract fun getAdConfigs(): Map<String, Any?>

    /**
     * App enters needed before the first app-open ad.
     */
    abstract fun getMinAppOpen(): Int

    /**
     * App enters needed before an interstitial may show.
     */
    abstract fun getMinAppOpenShowCount(): Int

    /**
     * App enters needed between two app-open ads.
     */
    abstract fun getDiffAppEnter(): Int

    abstract fun getDiffShowTime(): Long

    abstract fun isBannerEnabled(): Boolean

    abstract fun isInterstitialReady(): Boolean

    abstract fun isAppOpenFresh(): Boolean

    abstract fun isRewardedReady(): Boolean

    abstract fun isRewardedInterstitialReady(): Boolean

    /**
     * The minimum the named AnalyticsPrefs counter must reach before an interstitial may show.
     */
    abstract fun getMinShowCountFor(key: String): Int

    abstract fun getIntervalShow(): Long

    abstract fun getIntervalShowWithAppOpen(): Long

    abstract fun getIntervalShowWithInterstitial(): Long

    abstract fun loadNativeAd(context: Context, owner: Any?, placement: String)

    abstract fun destroyNativeAd(placement: String)

    abstract fun destroyAllNativeAds()

    /**
     * AdConfig.attach passes true for forceReload.
     */
    abstract fun loadBanner(context: Context, container: ViewGroup?, forceReload: Boolean)

    abstract fun pauseBanner()

    abstract fun resumeBanner()

    abstract fun destroyBanner()

    abstract fun loadInterstitial(activity: Activity)

    abstract fun clearInterstitial()

    abstract fun getBannerHeight(context: Context): Int

    abstract fun showInterstitial(activity: Activity, placement: String)

    abstract fun loadRewarded(activity: Activity)

    abstract fun showRewarded(activity: MainActivity, rewardListener: RewardListener?)

    abstract fun loadRewardedInterstitial(activity: Activity)

    abstract fun showRewardedInterstitial(activity: MainActivity, rewardListener: RewardListener?)

    abstract fun loadAppOpenAd(context: Context)

    abstract fun showAppOpen(activity: Activity)
}
