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
import android.view.ViewGroup
import app.billing.BillingSetupListener
import app.media.dialog.ConfirmQuitDialog
import app.ui.DownloadHistoryFragment
import app.ui.SelectLanguageFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import media.MediaUtils
import ui.HomeFragment
import app.download.AdConfigs
import com.applovin.mediation.ads.MaxFullscreenStandIn
import com.google.android.gms.ads.StandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.video.downloader.activity.MainActivity
import mediation.MediationCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
        // AdConfig's state is static and outlives each test, so every field the tests change is
        // reset here.
        AdConfig.preferences = app.getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
        AdConfig.interstitialMinKeys.clear()
        AdConfig.premiumFlag.set(false)
        AdConfig.appEnterCount = 0L
        AdConfig.interstitialShowTime = 0L
        AdConfig.appOpenShowTime = 0L
        // Set far below zero so that the enter-count gap for the app-open ad is already met at the
        // first enter.
        AdConfig.appOpenShowEnterCount = -1000L
        AdConfig.mainActivityCls = MainActivity::class.java
    }

    @After
    fun tearDown() {
        BillingClient.clearPurchases()
        FirebaseRemoteConfig.getInstance().setActiveValues(emptyMap())
        StandIn.failingLoads = 0
        MaxFullscreenStandIn.failingLoads = 0
    }

    /**
     * Runs main-looper tasks due within millis (2 s by default); only the looper clock moves.
     */
    private fun idle(millis: Long = 2_000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The next start of the app, once remote config gave these values. */
    private fun restartWith(values: Map<String, String>) {
        FirebaseRemoteConfig.getInstance().setActiveValues(values)
        // Running onCreate again is how new remote config values, such as the mediation choice,
        // take effect.
        app.onCreate()
    }

    /** As the Application and MainActivity start them: the SDK, then the full-screen ads. */
    private fun start(manager: BaseAdManager): MainActivity {
        AdConfig.adManager = manager
        AdConfig.callback = MediationCallback(mapOf("download_history" to AdConfigs.screenConfigs["download_history"]!!), app, 2)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Same order as at start-up: the activity is attached before the ads load.
        AdConfig.attachActivity(activity)
        AdConfig.loadAds(activity)
        idle()
        return activity
    }

    /**
     * The last visible fragment is the screen on top; this throws when none is visible.
     */
    private fun top(activity: MainActivity) = activity.supportFragmentManager.fragments.last { it.isVisible }

    /** Whether the view shows a stand-in ad: the word "Ad" somewhere in it. */
    private fun showsAd(view: View): Boolean = when (view) {
        is TextView -> view.text == "Ad"
        is ViewGroup -> (0 until view.childCount).any { showsAd(view.getChildAt(it)) }
        else -> false
    }

    /** interval_show passes (the app reads the wall clock, which idling the looper leaves as it is). */
    private fun intervalPasses() {
        // Zero puts the last interstitial far in the past.
        AdConfig.interstitialShowTime = 0L
    }

    /**
     * Impressions logged earlier stay in the log, so callers compare against a count taken first.
     */
    private fun interstitialsPaid() =
        ShadowLog.getLogsForTag("FA").count { "ad_impression" in it.msg && "INTERSTITIAL" in it.msg }

    /**
     * A returning user with the banners enabled by remote config: banners on Home and History, an
     * interstitial on each screen change (past interval_show), native ads in History's list, the
     * language screen and the quit popup; then the rules of the full-screen ads.
     */
    private fun adsReachScreens(values: Map<String, String>) {
        // The stored language makes this start the start of a returning user.
        MediaUtils.prefs(app).edit().putString("pref_language_code", "en").commit()
        restartWith(values + mapOf("enabled_home_banner_ads" to "true", "enabled_history_banner_ads" to "true"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 21 s lets the start's delayed work and the ad loads finish before Home is checked.
        idle(21_000)
        val home = top(activity) as HomeFragment
        assertTrue(showsAd(home.binding.adContainer))

        val paid = interstitialsPaid()
        intervalPasses()
        home.binding.btnHistory.performClick()
        idle()
        // Exactly one interstitial is paid for the move to History.
        assertEquals(paid + 1, interstitialsPaid())
        val history = top(activity) as DownloadHistoryFragment
        assertTrue(showsAd(history.binding.adContainer))
        assertNotNull(history.adapter.adResult?.ad)
        // The screens shown reach analytics.
        assertTrue(ShadowLog.getLogsForTag("FA").any { "screen_view" in it.msg && "DownloadedHistoryScreenView" in it.msg })

        intervalPasses()
        activity.showLanguageSelect(true, false)
        idle()
        assertEquals(paid + 2, interstitialsPaid())
        assertTrue(showsAd((top(activity) as SelectLanguageFragment).binding.container))

        activity.showQuitPopup()
        idle()
        val quit = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmQuitDialog>().single()
        assertTrue(showsAd(quit.binding.container))
        quit.dismiss()
        idle()
        // Clears the interval set by the language screen's interstitial, so the explicit call
        // below can show an ad.
        intervalPasses()

        // Interstitial: the action runs once the ad is gone, and the next one loads.
        assertTrue(AdConfig.isInterstitialReady())
        var ran = 0
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        // The action waits until the ad is dismissed, which only the idle below brings about.
        assertEquals(0, ran)
        idle()
        assertEquals(1, ran)
        // Ready again because the next interstitial loaded during the idle.
        assertTrue(AdConfig.isInterstitialReady())
        // Its revenue reaches analytics.
        assertTrue(ShadowLog.getLogsForTag("FA").any { "ad_impression" in it.msg && "INTERSTITIAL" in it.msg })
        // Within interval_show of it, no second one: the action runs at once.
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        // The action ran synchronously with no idle: within the interval, no ad is shown.
        assertEquals(2, ran)
        // Rewarded: the reward is granted once the ad is watched.
        var rewarded = false
        AdConfig.showRewardedAd(activity, "reach_daily_limit") { rewarded = true }
        idle()
        assertTrue(rewarded)
        // App-open ad on return to the foreground: not within interval_show_with_interstitial of
        // the interstitial; later, the banner hides while it shows.
        val banner = activity.bannerContainer!!
        // Right after the interstitial, so no app-open ad shows and the banner stays visible.
        AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
        assertEquals(View.VISIBLE, banner.visibility)
        // With the interstitial time cleared, the next ON_START shows the app-open ad and hides
        // the banner until idling closes the ad.
        AdConfig.interstitialShowTime = 0L
        AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
        assertEquals(View.GONE, banner.visibility)
        idle()
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun admobServesTheScreens() {
        // With no remote values, AdMob is the mediation.
        adsReachScreens(emptyMap())
        assertTrue(AdConfig.adManager is AppAdManager)
    }

    /** Remote config's ads_mediation_config picks MAX at the next start; any other name keeps AdMob. */
    @Test
    fun maxServesTheScreens() {
        // unity is not a known mediation, so AdMob stays.
        restartWith(mapOf("ads_mediation_config" to "{\"mediation\":\"unity\"}"))
        assertTrue(AdConfig.adManager is AppAdManager)
        restartWith(mapOf("ads_mediation_config" to "{\"mediation\":\"max\"}"))
        assertTrue(AdConfig.adManager is AdManager)
        // The value is passed again because adsReachScreens restarts with its own map, which
        // replaces the active values.
        adsReachScreens(mapOf("ads_mediation_config" to "{\"mediation\":\"max\"}"))
        assertTrue(AdConfig.adManager is AdManager)
    }

    /**
     * The interstitial waits until download_count reaches its min_download_count; the app-open ad
     * shows again only diff_app_enter (2) enters after the last one.
     */
    @Test
    fun fullScreenAdsWaitForTheirCounts() {
        val admob = AdConfigs.admobConfig
        // The AdMob config with min_download_count 2 added to the interstitial's values.
        val activity = start(AppAdManager(app, AdConfigs(admob.bannerAds, admob.nativeAds, admob.appOpenAds,
            admob.interstitialAds + ("min_download_count" to 2), admob.rewardedAds, admob.rewardedIntersAds)))
        // download_count becomes a counter the interstitial waits on.
        AdConfig.interstitialMinKeys.add("download_count")
        AnalyticsPrefs.preferences.edit().putLong("download_count", 1L).apply()
        var ran = 0
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        // A count of 1 is below 2, so no ad shows and the action runs at once.
        assertEquals(1, ran)
        AnalyticsPrefs.preferences.edit().putLong("download_count", 2L).apply()
        AdConfig.showInterstitial(activity, "enqueue_download") { ran++ }
        // A count of 2 meets the minimum: the ad shows and holds the action until the idle.
        assertEquals(1, ran)
        idle()
        assertEquals(2, ran)

        val banner = activity.bannerContainer!!
        // Both times are cleared so only the enter count decides. The visibility is read while any
        // ad is up, before the idle closes it.
        fun enter(): Int {
            AdConfig.interstitialShowTime = 0L
            AdConfig.appOpenShowTime = 0L
            AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
            val visibility = banner.visibility
            idle()
            return visibility
        }
        // Enters 1, 2 and 3: shown, then skipped with only one enter since, then shown two enters
        // after.
        assertEquals(View.GONE, enter())
        assertEquals(View.VISIBLE, enter())
        assertEquals(View.GONE, enter())
    }

    /** A failed interstitial load is tried again 5 s later. */
    private fun retriedAfterBackoff(manager: BaseAdManager, firstLoadAt: Long, failNextLoad: () -> Unit) {
        // MainActivity starts and its own loads settle before the failure is armed, so only the
        // load below fails.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        failNextLoad()
        AdConfig.adManager = manager
        AdConfig.attachActivity(activity)
        AdConfig.loadAds(activity)
        // firstLoadAt is when the manager makes its first load: 1 s after loadAds for AdMob, at
        // once for MAX. At firstLoadAt + 4.9 s the retry is still pending; 200 ms later the 5 s
        // backoff has passed.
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

    /**
     * A purchase makes the user premium through MainActivity's purchase observer (ActionObserver
     * kind 0): the banner and native ads go, and
     * no interstitial, app-open ad or new banner follows.
     */
    @Test
    fun premiumStopsAllAds() {
        val activity = start(AppAdManager(app, AdConfigs.admobConfig))
        val container = FrameLayout(activity)
        AdConfig.loadBanner(activity, container)
        idle()
        assertTrue(showsAd(container))
        BillingClient.addPurchase("inapp", Purchase(
            """{"orderId":"GPA.1","packageName":"app","productId":"remove_ads","purchaseToken":"t1","purchaseState":0,"acknowledged":true}""", ""))
        val billing = activity.billingManager!!
        // Connecting starts the purchase query. Its result reaches AdConfig through MainActivity's
        // observer only once the looper runs.
        billing.billingClient.startConnection(BillingSetupListener(billing, null))
        idle()

        assertTrue(AdConfig.premiumFlag.get())
        // The banner that was already shown is removed.
        assertEquals(0, container.childCount)
        var nativeAds: Map<*, *>? = null
        AdConfig.observeAdResults(activity, Observer { nativeAds = it as Map<*, *> })
        idle()
        assertTrue(nativeAds!!.isEmpty())
        var ran = false
        AdConfig.showInterstitial(activity, "enqueue_download") { ran = true }
        // When premium, the action runs at once and no ad shows.
        assertTrue(ran)
        idle()
        // No interstitial is loaded afterwards either.
        assertFalse(AdConfig.isInterstitialReady())
        AdConfig.onStateChanged(activity, Lifecycle.Event.ON_START)
        // No app-open ad shows, so the banner is never hidden.
        assertEquals(View.VISIBLE, activity.bannerContainer!!.visibility)
        AdConfig.loadBanner(activity, container)
        idle()
        assertEquals(0, container.childCount)
    }
}
