/*
 * Application class that publishes itself as the static instance on creation and restores counters
 * from several SharedPreferences files. It then starts attribution and purchase tracking, chooses
 * which ad screens to preload and which ad mediation to use, and prepares consent parameters.
 * Last, it forces creation of the Room database and the DownloadManager, both process-wide
 * singletons built lazily under double-checked locking, with the database always built first. As
 * an activity-lifecycle listener it keeps currentActivity on the latest resumed MainActivity and,
 * while needsHomePreload is set, preloads the home and download_history ads when a MainActivity is
 * created.
 */
package com.video.downloader

import ads.mediation.AppAdManager
import ads.AdConfig
import analytics.Analytics
import analytics.InAppValidationListener
import analytics.SubscriptionValidationListener
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import base.BaseApplication
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.Store
import consent.TcfConsentReader
import com.google.android.gms.internal.ads.rn
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.twitter.sdk.android.core.models.a_2
import androidx.room.Room
import androidx.work.Configuration
import com.video.downloader.activity.MainActivity
import com.video.downloader.data.AppDatabase
import consent.ConsentManager
import consentflow.ConsentCallback
import app.download.AdConfigs
import app.download.AppExecutors
import app.download.DownloadManager
import app.download.GatherCallback
import dev.DevPrefs
import locale.LocaleHelper
import logging.Logger
import ads.mediation2.AdManager
import mediation.MediationCallback
import notification.NotificationHelper
import config.RemoteConfig
import media.MediaUtils as PreferenceUtils
import stats.DownloadStats
import app.dispatch2.GaidFetcher
import tracking.AppsFlyerStartListener
import analytics.AnalyticsPrefs
import java.util.concurrent.atomic.AtomicBoolean

class VideoDownloaderApplication : BaseApplication(),
    Application.ActivityLifecycleCallbacks, Configuration.Provider {

    /** WorkManager starts on first use with the default configuration (the later-on-Wi-Fi work). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()


    /**
     * Double-checked creation: the unlocked read skips the lock once the database exists, and the
     * second read inside the lock stops two threads from each building one. On a schema version
     * change with no migration, up or down, the destructive fallbacks drop and recreate the
     * tables, so stored rows are lost.
     */
    val database: AppDatabase
        get() {
            var db = AppDatabase.instance
            if (db == null) {
                synchronized(AppDatabase.lock) {
                    db = AppDatabase.instance
                    if (db == null) {
                        val builder = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "app_info_db")
                        builder.fallbackToDestructiveMigration()
                        builder.fallbackToDestructiveMigrationOnDowngrade()
                        db = builder.build()
                        AppDatabase.instance = db
                    }
                }
            }
            // Never null here: either the instance already existed or it was just built and
            // stored.
            return db!!
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // The locale is applied to the incoming base context after the super call has attached it.
        LocaleHelper.applyLocale(base, false)
    }

    /**
     * Reading database first guarantees the DownloadManager receives a built database. executors
     * is set by a property initializer at construction, so it exists before onCreate can reach
     * this getter.
     */
    val repository: DownloadManager
        get() {
            val appDatabase = database
            var manager = DownloadManager.instance
            if (manager == null) {
                synchronized(DownloadManager.lock) {
                    manager = DownloadManager.instance
                    if (manager == null) {
                        manager = DownloadManager(this, appDatabase, executors)
                        DownloadManager.instance = manager
                    }
                }
            }
            return manager!!
        }
    /**
     * Both aliases return the same singleton as repository.
     */
    val downloadRepository: DownloadManager get() = repository
    fun getMediaRepository(): DownloadManager = repository

    /**
     * Global executor pools for the whole application.
     */
    val executors: AppExecutors = AppExecutors()


    companion object {
        val adConfig = AdConfig
        // Written first thing in onCreate. Calling getInstance before that throws
        // UninitializedPropertyAccessException, and @Volatile makes the write visible to other
        // threads.
        @Volatile
        @get:JvmName("instance")
        lateinit var instance: VideoDownloaderApplication
        @JvmStatic
        fun getInstance(): VideoDownloaderApplication = instance
    }
    /**
     * Consumed by onActivityCreated: when it is true as a MainActivity is created, it is reset to
     * false, so each setting triggers the preloads once.
     */
    val needsHomePreload = AtomicBoolean(false)
    var currentActivity: MainActivity? = null


    override fun onActivityPaused(activity: Activity) {

    }

    /**
     * Only MainActivity instances are kept; resuming any other activity leaves the reference
     * unchanged.
     */
    override fun onActivityResumed(activity: Activity) {
        if (MainActivity::class.java.isInstance(activity)) {
            currentActivity = activity as MainActivity
        }

    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (MainActivity::class.java.isInstance(activity)) {
            if (needsHomePreload.get()) {
                needsHomePreload.set(false)
                // A key missing from screenConfigs passes null as the config to preloadAd.
                adConfig.preloadAd(activity.baseContext,
                    AdConfigs.screenConfigs["home"],
                    "home"
                )
                adConfig.preloadAd(activity.baseContext,
                    AdConfigs.screenConfigs["download_history"],
                    "download_history"
                )
            }
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        // This method is called when any activity is destroyed
        if (MainActivity::class.java.isInstance(activity)) {
            // Cleared when any MainActivity is destroyed, even one other than the stored instance.
            currentActivity = null
        }

    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that code run by the SDK setup below can reach the application through
        // getInstance.
        instance = this
        Logger.instance.tag = "VideoDownloader"
        Logger.instance.debug = false

        DevPrefs.preferences = getSharedPreferences("dev_pref", Context.MODE_PRIVATE)
        val gaid = DevPrefs.preferences.getString("GAID", "")
        // With no stored GAID, a GaidFetcher runs on a background thread so startup does not wait
        // for it.
        if (gaid.isNullOrEmpty()) {
            Thread(GaidFetcher(this, 3)).start()
        }

        Analytics.application = this
        Analytics.initialized = true

        // AppsFlyer init comes before start, with Analytics as the conversion listener; ad revenue
        // and purchase tracking are set up in between.
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", Analytics, this)
        val afAdRevenue = AppsFlyerAdRevenue.Builder(this)
            .build()

        AppsFlyerAdRevenue.initialize(afAdRevenue)

        PurchaseClient.Builder(this, Store.GOOGLE)
            .setSandbox(false)
            .logSubscriptions(true)
            .autoLogInApps(true)
            .setSubscriptionValidationResultListener(SubscriptionValidationListener())
            .setInAppValidationResultListener(InAppValidationListener())
            .build().apply {
                // The built client is stored in Analytics and starts observing store transactions
                // at once.
                Analytics.client = this
                this?.startObservingTransactions()
            }

        AppsFlyerLib.getInstance().start(this, "YOUR_APPSFLYER_DEV_KEY", AppsFlyerStartListener())


        // Initialize analytics preferences
        AnalyticsPrefs.preferences = getSharedPreferences("app_analytics", Context.MODE_PRIVATE)
        // Missing keys default to 0; a prevAppVersionCode of 0 feeds the preload choice below.
        AnalyticsPrefs.appOpenCount = AnalyticsPrefs.preferences.getLong("app_open_count", 0L)
        AnalyticsPrefs.lastAskRatingTime = AnalyticsPrefs.preferences.getLong("last_ask_rating_time", 0L)
        AnalyticsPrefs.preferences.getBoolean("has_rated", false)
        AnalyticsPrefs.prevAppVersionCode = AnalyticsPrefs.preferences.getInt("prev_app_version_code", 0)

        DownloadStats.downloadCount = AnalyticsPrefs.getInt("download_count")
        DownloadStats.dailyDownloadCount = AnalyticsPrefs.getInt("daily_download_count")
        DownloadStats.dailyDownloadTime = AnalyticsPrefs.getInt("daily_download_time")
        DownloadStats.clickFabDownloadCount = AnalyticsPrefs.getInt("click_fab_download_count")

        // A fresh install without a chosen language preloads the language screen first
        val preloadConfigs = LinkedHashMap<String, Any>()
        val languageCode = PreferenceUtils.getPreferences(this).getString("pref_language_code", "")
        // Example: a fresh install has an empty pref_language_code and prevAppVersionCode 0, so
        // only select_language is preloaded. A chosen language or an earlier version code preloads
        // home and download_history instead. The !! throws if AdConfigs.screenConfigs lacks a key,
        // and LinkedHashMap keeps insertion order.
        if (!languageCode.isNullOrEmpty() || AnalyticsPrefs.prevAppVersionCode != 0) {
            val screenConfigs = AdConfigs.screenConfigs
            preloadConfigs["home"] = screenConfigs["home"]!!
            preloadConfigs["download_history"] = screenConfigs["download_history"]!!
        } else {
            preloadConfigs["select_language"] = AdConfigs.screenConfigs["select_language"]!!
        }

        val mediationAdConfigs = mapOf(
            Pair("admob", AdConfigs.admobConfig),
            Pair("max", AdConfigs.maxConfig)
        )
        val interstitialMinKeys = listOf("download_count")
        val mediationCallback = MediationCallback(preloadConfigs, this, 2)
        AdConfig.mainActivityCls = MainActivity::class.java
        // Clearing first leaves the list holding exactly download_count.
        AdConfig.interstitialMinKeys.clear()
        AdConfig.interstitialMinKeys.addAll(interstitialMinKeys)
        AdConfig.preferences = getSharedPreferences("ads_pref", Context.MODE_PRIVATE)
        // Counters and show times from ads_pref are restored before adConfig is registered as a
        // process-lifecycle observer and activity callback, so those callbacks start from the
        // stored values.
        AdConfig.appEnterCount = AdConfig.preferences.getLong("app_enter_count", 0L)
        AdConfig.appOpenShowTime = AdConfig.preferences.getLong("app_open_show_time", 0L)
        AdConfig.appOpenShowEnterCount = AdConfig.preferences.getLong("app_open_show_enter_count", -1000L)
        AdConfig.interstitialShowTime = AdConfig.preferences.getLong("interstitial_show_time", 0L)
        ProcessLifecycleOwner.get().lifecycle.addObserver(adConfig)

        registerActivityLifecycleCallbacks(adConfig);

        // Mediation is resolved in stages: the default is admob, then ads_mediation_config may
        // replace it with its string mediation value, then dev_ads_mediation_conf may replace it
        // again. An empty JSON string skips its stage, and a null result from a_2.j throws through
        // !!.
        var mediation = "admob";

        var json = RemoteConfig.getString("ads_mediation_config");

        if (json.length > 0) {
            a_2.j(json)!!.let { obj ->
                if (obj.containsKey("mediation") && obj["mediation"] is String) {
                    mediation = obj["mediation"] as String
                }
            }
        }
        // The dev config can pick the mediation for listed test devices
        json = RemoteConfig.getString("dev_ads_mediation_conf");
        if (json.length > 0) {
            a_2.j(json)!!.let { obj ->

                if (obj.containsKey("test_ids") && obj["test_ids"] is List<*>) {
                    // Example: with test_ids ["abc"], a stored GAID "abc" and mediation "max", the
                    // result is max. If the stored GAID is empty or not listed, the value stays
                    // and a GaidFetcher thread is started.
                    val ids = obj["test_ids"] as List<*>;
                    val gadid = DevPrefs.preferences.getString("GAID", "")
                    if (gadid != null && gadid.length > 0 && ids.contains(gadid)) {
                        if (gadid.length > 0 && ids.contains(gadid) && obj.containsKey("mediation") && obj["mediation"] is String) {
                            mediation = obj["mediation"] as String
                        }
                    } else {
                        Thread(GaidFetcher(this, 12)).start()
                    }
                }
            }
        }
        // Only the exact string max selects the second AdManager with maxConfig; any other value,
        // including unknown names, falls back to AppAdManager with admobConfig.
        if ("max" == mediation) {
            AdConfig.adManager = AdManager(
                this,
                mediationAdConfigs["max"]!!
            )
        } else {
            AdConfig.adManager = AppAdManager(
                this,

                mediationAdConfigs["admob"]!!
            )
        }
        AdConfig.callback = mediationCallback


        val list = listOf<String>()
        val testDevices = list;
        val gatherCallback = GatherCallback;
        val consentCallback = ConsentCallback(this, 7);
        ConsentManager.mGatherCallback = gatherCallback;
        ConsentManager.mConsentCallback = consentCallback;

        // A non-empty list would force EEA debug geography for those hashed device IDs; the list
        // built above is empty, so the plain parameters are used.
        if (testDevices.isNotEmpty()) {
            val debugSettings = ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
            testDevices.forEach {
                debugSettings.addTestDeviceHashedId(it)
            }
            ConsentManager.params = ConsentRequestParameters.Builder()
                .setConsentDebugSettings(
                    debugSettings.build(),
                )
                .build()
        } else {
            ConsentManager.params = ConsentRequestParameters.Builder()
                .build()
        }

        ConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this);

        rn.v("UMPUtils init canRequestAds: ${ConsentManager.consentInformation.canRequestAds()}");

        // requestConsent runs for every consent status except REQUIRED.
        if (ConsentInformation.ConsentStatus.REQUIRED != ConsentManager.consentInformation.getConsentStatus()) {
            ConsentManager.requestConsent()
        }


        // Mobile ads are initialized here only if consent already allows ad requests at startup.
        if (ConsentManager.consentInformation.canRequestAds()) {
            ConsentManager.initializeMobileAd()
        }

        ConsentManager.tcfReader = TcfConsentReader(this);

        // Registered after adConfig, so both receive activity callbacks.
        registerActivityLifecycleCallbacks(this)
        NotificationHelper(this);

        // Reading the getters forces the database and then the DownloadManager to be built during
        // onCreate rather than on first use.
        database
        repository
    }
}
