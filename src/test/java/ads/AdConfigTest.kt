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
import app.download.AdConfigs
import com.video.downloader.activity.MainActivity
import mediation.MediationCallback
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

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

    @Test
    fun maxServesTheScreens() = adsReachScreens(AdManager(app, AdConfigs.maxConfig))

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
