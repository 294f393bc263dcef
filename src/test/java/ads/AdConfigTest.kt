package ads

import ads.core.BaseAdManager
import ads.mediation.AppAdManager
import ads.mediation2.AdManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import analytics.AnalyticsPrefs
import app.download.AdConfigs
import com.applovin.mediation.ads.MaxFullscreenStandIn
import com.google.android.gms.ads.StandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.video.downloader.activity.MainActivity
import mediation.MediationCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The ads as the screens ask AdConfig for them, through each mediation the Application may pick. */
@RunWith(RobolectricTestRunner::class)
class AdConfigTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AdConfig.preferences = app.getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
        AdConfig.interstitialMinKeys.clear()
        AdConfig.premiumFlag.set(false)
        AdConfig.appEnterCount = 0L
        AdConfig.interstitialShowTime = 0L
        AdConfig.appOpenShowTime = 0L
        AdConfig.appOpenShowEnterCount = -1000L
        AdConfig.mainActivityCls = MainActivity::class.java
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().setActiveValues(emptyMap())
        StandIn.failingLoads = 0
        MaxFullscreenStandIn.failingLoads = 0
    }

    private fun idle(millis: Long = 2_000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The next start of the app, once remote config gave these values. */
    private fun restartWith(values: Map<String, String>) {
        FirebaseRemoteConfig.getInstance().setActiveValues(values)
        app.onCreate()
    }

    /** As the Application and MainActivity start them: the SDK, then the full-screen ads. */
    private fun start(manager: BaseAdManager): MainActivity {
        AdConfig.adManager = manager
        AdConfig.callback = MediationCallback(mapOf("download_history" to AdConfigs.screenConfigs["download_history"]!!), app, 2)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AdConfig.attachActivity(activity)
        AdConfig.loadAds(activity)
        idle()
        return activity
    }

    private fun adsReachScreens(manager: BaseAdManager) {
        val activity = start(manager)
        // Native ad preloaded once the SDK was ready, as History reads it.
        var nativeAds: Map<*, *>? = null
        AdConfig.observeAdResults(activity, Observer { nativeAds = it as Map<*, *> })
        idle()
        assertTrue(nativeAds!!["download_history"] is AdResult)
        // Banner into the screen's container; the screens lift their content while it shows.
        var bannerShown = false
        AdConfig.observe(activity, Observer { bannerShown = it as Boolean })
        val container = FrameLayout(activity)
        AdConfig.loadBanner(activity, container)
        idle()
        assertEquals("Ad", (((container.getChildAt(0) as android.view.ViewGroup).getChildAt(0)) as TextView).text)
        assertTrue(bannerShown)
        // Interstitial: the action runs once the ad is gone, and the next one loads.
        assertTrue(AdConfig.isInterstitialReady())
        var ran = 0
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        assertEquals(0, ran)
        idle()
        assertEquals(1, ran)
        assertTrue(AdConfig.isInterstitialReady())
        // Its revenue reaches analytics.
        assertTrue(ShadowLog.getLogsForTag("FA").any { "ad_impression" in it.msg && "INTERSTITIAL" in it.msg })
        // Within interval_show of it, no second one: the action runs at once.
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        assertEquals(2, ran)
        // Rewarded: the reward is granted once the ad is watched.
        var rewarded = false
        AdConfig.showRewardedAd(activity, "reach_daily_limit") { rewarded = true }
        idle()
        assertTrue(rewarded)
        // App-open ad on return to the foreground: not within interval_show_with_interstitial of
        // the interstitial; later, the banner hides while it shows.
        val banner = activity.bannerContainer!!
        AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
        assertEquals(View.VISIBLE, banner.visibility)
        AdConfig.interstitialShowTime = 0L
        AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
        assertEquals(View.GONE, banner.visibility)
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun admobServesTheScreens() = adsReachScreens(AppAdManager(app, AdConfigs.admobConfig))

    /** Remote config's ads_mediation_config picks MAX at the next start; any other name keeps AdMob. */
    @Test
    fun maxServesTheScreens() {
        restartWith(mapOf("ads_mediation_config" to "{\"mediation\":\"unity\"}"))
        assertTrue(AdConfig.adManager is AppAdManager)
        restartWith(mapOf("ads_mediation_config" to "{\"mediation\":\"max\"}"))
        assertTrue(AdConfig.adManager is AdManager)
        adsReachScreens(AdConfig.adManager)
    }

    /**
     * The interstitial waits until download_count reaches its min_download_count; the app-open ad
     * shows again only diff_app_enter (2) enters after the last one.
     */
    @Test
    fun fullScreenAdsWaitForTheirCounts() {
        val admob = AdConfigs.admobConfig
        val activity = start(AppAdManager(app, AdConfigs(admob.bannerAds, admob.nativeAds, admob.appOpenAds,
            admob.interstitialAds + ("min_download_count" to 2), admob.rewardedAds, admob.rewardedIntersAds)))
        AdConfig.interstitialMinKeys.add("download_count")
        AnalyticsPrefs.preferences.edit().putLong("download_count", 1L).apply()
        var ran = 0
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        assertEquals(1, ran)
        AnalyticsPrefs.preferences.edit().putLong("download_count", 2L).apply()
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        assertEquals(1, ran)
        idle()
        assertEquals(2, ran)

        val banner = activity.bannerContainer!!
        fun enter(): Int {
            AdConfig.interstitialShowTime = 0L
            AdConfig.appOpenShowTime = 0L
            AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
            val visibility = banner.visibility
            idle()
            return visibility
        }
        assertEquals(View.GONE, enter())
        assertEquals(View.VISIBLE, enter())
        assertEquals(View.GONE, enter())
    }

    /** A failed interstitial load is tried again 5 s later. */
    private fun retriedAfterBackoff(manager: BaseAdManager, firstLoadAt: Long, failNextLoad: () -> Unit) {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        failNextLoad()
        AdConfig.adManager = manager
        AdConfig.attachActivity(activity)
        AdConfig.loadAds(activity)
        idle(firstLoadAt + 4_900)
        assertFalse(AdConfig.isInterstitialReady())
        idle(200)
        assertTrue(AdConfig.isInterstitialReady())
    }

    @Test
    fun failedAdmobLoadIsRetriedAfterItsBackoff() =
        retriedAfterBackoff(AppAdManager(app, AdConfigs.admobConfig), 1_000) { StandIn.failingLoads = 1 }

    @Test
    fun failedMaxLoadIsRetriedAfterItsBackoff() =
        retriedAfterBackoff(AdManager(app, AdConfigs.maxConfig), 0) { MaxFullscreenStandIn.failingLoads = 1 }

    @Test
    fun premiumShowsNoInterstitial() {
        val activity = start(AppAdManager(app, AdConfigs.admobConfig))
        AdConfig.premiumFlag.set(true)
        var ran = false
        AdConfig.showInterstitial(activity, "enqueue_download") { ran = true }
        assertTrue(ran)
        assertFalse(AdConfig.canShowAd())
    }
}
