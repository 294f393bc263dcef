/*
 * Hosts every screen of the app as a fragment in one container and tracks navigation with its own
 * list of tags instead of the fragment manager's back stack. onCreate applies the stored theme,
 * night mode and language before inflating the layout. It then registers remote config defaults
 * and starts consent, ads, billing and review prefetch, and picks the first screen: splash, home
 * or the first-run splash. All screen changes go through showFragment, which records the tag and
 * may wrap the transaction in an interstitial; onBackPressed reads the last tag to pop, prompt for
 * a rating, confirm quitting or finish. onPause schedules a broadcast to KillAppReceiver after the
 * remote idle time, and onResume cancels it.
 */
package com.video.downloader.activity

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ads.AdConfig
import app.billing.BillingSetupListener
import app.callbacks.ActionObserver
import app.callbacks.DownloadCallback
import app.billing.PurchaseManager
import ads.view.MainActivityAd
import com.all.social.video.downloader.R
import com.android.billingclient.api.BillingClient
import com.google.android.gms.internal.ads.rn
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.work.KillAppReceiver
import config.ConfigSource
import config.RemoteConfig
import consent.ConsentInfoListener
import consent.ConsentManager
import app.media.dialog.DownloadConfirmDialog
import app.media.dialog.DownloadQualitySheet
import app.media.dialog.ConfirmQuitDialog
import app.media.dialog.ShopDialogFragment
import app.download.DownloadManager
import media.MediaInfo
import media.MediaUtils as PrefsHelper
import analytics.AnalyticsPrefs
import app.rating.RateConfig
import app.rating.RateDialogFragment
import sdk.monitor.ActivityMonitor
import media.MediaUtils as SettingsStore
import media.parse.MediaStore2
import analytics.Analytics
import app.ui.DownloadHistoryFragment
import ui.HomeFragment
import app.ui.SelectLanguageFragment
import app.ui.SettingsFragment
import app.ui.SplashFragment
import ui.TutorialFragment
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class MainActivity : AppCompatActivity(), MainActivityAd {

    /**
     * Screen tags in navigation order. showFragment appends a tag only when it differs from the
     * last one, showLoading and a first-run showLanguageSelect clear it, and onBackPressed removes
     * from the end. It is a plain field, so it is rebuilt in onCreate after a recreation.
     */
    val backStack = ArrayList<String>()

    /**
     * Set only when onCreate restores a Settings screen. The next back press on Home then shows
     * the "press back again" toast instead of finishing, and clears the flag.
     */
    val backPressedOnce = AtomicBoolean(false)
    /**
     * Created in onCreate on the application context; its billing connection is closed in
     * onDestroy.
     */
    var billingManager: PurchaseManager? = null
    /**
     * Holds the review manager and the prefetched reviewInfo that the rating prompt in
     * onBackPressed needs.
     */
    var rateConfig: RateConfig? = null

    lateinit var rootView: ViewGroup

    var panelContainer: ViewGroup? = null

    /**
     * Remembered by handleMediaInfo before the shop dialog or purchase flow opens.
     */
    var pendingMediaInfo: MediaInfo? = null

    /**
     * Looked up on every access, so it is null before setContentView or when the layout has no
     * such view.
     */
    override val bannerContainer: ViewGroup? get() = findViewById(R.id.banner_container)

    init {
        System.currentTimeMillis()
    }

    /**
     * Theme, night mode and locale are applied before setContentView so that the inflated layout
     * already uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values 1 to 11 select AppTheme1 to AppTheme11, so a stored 4 gives AppTheme4. Zero, a
        // missing key or any other number falls back to AppTheme.
        val currentThemeColor = SettingsStore.preferences(baseContext).getInt("pref_theme_color", 0)
        val theme = when (currentThemeColor) {
            1 -> R.style.AppTheme1
            2 -> R.style.AppTheme2
            3 -> R.style.AppTheme3
            4 -> R.style.AppTheme4
            5 -> R.style.AppTheme5
            6 -> R.style.AppTheme6

            7 -> R.style.AppTheme7
            8 -> R.style.AppTheme8
            9 -> R.style.AppTheme9
            10 -> R.style.AppTheme10
            11 -> R.style.AppTheme11
            else -> R.style.AppTheme
        }
        setTheme(theme)
        // A null value means the key was never written, which tells "never chosen" apart from a
        // stored false.
        var inDarkMode: Boolean? = if (SettingsStore.preferences(baseContext).contains("pref_dark_mode")) {
            PrefsHelper.getBoolean(baseContext, "pref_dark_mode", false)
        } else {
            null
        }
        if (inDarkMode == null) {
            // no stored choice yet: follow the system night mode and remember it
            inDarkMode = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            SettingsStore.preferences(baseContext).edit().putBoolean("pref_dark_mode", inDarkMode).apply()
        }
        // setDefaultNightMode is process-wide, so on a restore the mode chosen at the first
        // creation still applies.
        if (savedInstanceState == null) {
            if (inDarkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // An empty or missing code keeps the system locale. The same value later decides whether
        // this is a first run.
        val languageCode = SettingsStore.preferences(applicationContext).getString("pref_language_code", "")

        if (!languageCode.isNullOrEmpty()) {
            applyLanguage(languageCode)
        }
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_main)
        billingManager = PurchaseManager(this.applicationContext)

        // Errors from the consent update are ignored by the empty error callback; results go to
        // ConsentInfoListener.
        ConsentManager.consentInformation.requestConsentInfoUpdate(
            this,
            ConsentManager.params,
            ConsentInfoListener(this, ConsentManager),
            { }
        )


        // The list includes AdConfig, the billing manager and every media parser. Each source both
        // contributes defaults and is registered as a RemoteConfig observer. The billing manager
        // was assigned just above, so it is not null at this point.
        val sources = arrayListOf<ConfigSource>(AdConfig, billingManager!!).apply {
            addAll(MediaStore2.parsers)
        }

        val animConfig = mapOf(
            "delay" to 1000,
            "fade_duration" to 800
        )
        // The tutorial animation settings are passed as a JSONObject default under
        // first_tut_anim_config.
        val animConfigJson = JSONObject()
        try {
            for ((key, value) in animConfig) {
                animConfigJson.put(key, value)
            }
        } catch (e: Exception) {
        }

        // kill_app_when_idle_time is in seconds: 60 * 60L gives 3600, and onPause multiplies it by
        // 1000 to schedule the alarm one hour ahead.
        val defaultConfig = mapOf(
            "free_daily_download" to 10, //init free daily download
            "show_inters_second_screen" to true, //ShowIntersSecondScreen
            "show_inter_click_tut_download" to false, //Inter click tut to download
            "demo_video_link" to "https://www.facebook.com/watch/?v=100000000000000",
            "splash_screen_timeout_secs" to 5, //splash screen seconds
            "show_tut_at_first_open" to true,//show tut at first open app
            "first_tut_anim_config" to animConfigJson,//first tut anim config
            "show_select_language_at_first_open" to true,//show select language at first open
            "kill_app_when_idle_time" to 60 * 60L, //kill app if idle time
            "exit_confirm_popup" to false,  //open popup when quit app
            "privacy_url" to "https://privacy.example",
            "enabled_home_banner_ads" to false,
            "enabled_history_banner_ads" to false,
            "enabled_home_native_ads" to false,
            "enabled_history_native_ads" to true,
            "enabled_show_inters_after_player" to false,
            "native_ads_height_ratio" to 0.15,
        )

        RemoteConfig.observers.clear()
        RemoteConfig.observers.addAll(sources)
        // Completes with true only when activation succeeds. trySetResult ignores any later
        // attempt to complete it again.
        val configCompletion = TaskCompletionSource<Boolean>()
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // fetch(120L) allows cached values up to 120 seconds old. activate runs whether or not the
        // fetch succeeded.
        firebaseRemoteConfig.fetch(120L).addOnCompleteListener {
            firebaseRemoteConfig.activate().addOnCompleteListener { activated ->
                configCompletion.trySetResult(activated.isSuccessful)
            }
        }
        // values of the config sources override the local defaults
        val mergedDefaults = HashMap<String, Any>()
        mergedDefaults.putAll(defaultConfig)
        // Sources are applied in list order, so for a shared key a parser's default beats
        // AdConfig's, and both beat defaultConfig.
        for (source in sources) {
            for ((key, value) in source.defaults()) {
                mergedDefaults[key] = value
            }
        }
        // These defaults answer any key the fetched config does not supply.
        firebaseRemoteConfig.setDefaultsAsync(mergedDefaults.toMap())
        RemoteConfig.observers.clear()
        RemoteConfig.observers.addAll(sources)
        RemoteConfig.refresh(false)
        // This task is handed to the billing setup listener so billing can wait for the activated
        // config.
        val keyConfigValues = configCompletion.task

        // Ads are attached and start loading before the first screen is chosen, so the splash can
        // show one.
        AdConfig.attachActivity(this)
        AdConfig.loadAds(this)

        billingManager?.let { billing ->
            billing.billingClient.startConnection(BillingSetupListener(billing, keyConfigValues))
            // Purchase changes are observed with this activity passed as the first argument;
            // ActionObserver receives the billing manager and this activity.
            billing.observePurchases(this, ActionObserver(billing, this, 0)::onChanged)
        }


        // The repository belongs to the application and outlives this activity.
        val downloadRepository = VideoDownloaderApplication.instance.downloadRepository

        val prevVersionCode = AnalyticsPrefs.prevVersionCode
        val fragmentList = supportFragmentManager.fragments
        // The load listener is registered on every creation, since onDestroy resets the flag it sets.
        downloadRepository.readySource.task.addOnCompleteListener {
            downloadRepository.onLoaded()
        }
        // Restored fragments mean the fragment manager recreated the screen, so no new start
        // screen is chosen. Only backStack is rebuilt: Home, plus Settings when the restored top
        // fragment is SettingsFragment.
        if (fragmentList.isNotEmpty()) {
            val lastFragment = fragmentList.last()
            backStack.clear()
            backStack.add(TAG_FRAG_HOME)
            if (lastFragment is SettingsFragment) {
                backStack.add(TAG_FRAG_SETTINGS)
                backPressedOnce.set(true)
            }
        } else {
            // The open count rises only on fresh launches, not on restores; the first launch
            // stores 1.
            AnalyticsPrefs.preferences.edit().putLong("app_open_count", ++AnalyticsPrefs.appOpenCount).apply()
            // A first run means no language code is stored and prevVersionCode is 0. It gets a
            // 10-second splash flagged as the first open.
            if (!languageCode.isNullOrEmpty() || prevVersionCode != 0) {
                val downloadUrl = extractUrl(intent)
                // The timeout is in seconds; the default 5 becomes 5000 ms below. Zero or a
                // negative value skips the splash.
                val timeOutLoading = RemoteConfig.getLong("splash_screen_timeout_secs")
                if (timeOutLoading > 0) {
                    // Premium users go straight to Home. Passing false skips the interstitial gate
                    // in showFragment.
                    if (billingManager != null && billingManager!!.hasPremiumPurchase()) {
                        showHome(downloadUrl, false)
                    } else {
                        AdConfig.prepareSplash()
                        showLoading(
                            downloadUrl,
                            timeOutLoading * 1000,
                            false
                        )
                    }
                } else {
                    showHome(downloadUrl, false)
                }
            } else {
                showLoading("", 10000L, true)
            }
        }

        keyConfigValues.addOnCompleteListener { }

        // The rating prompt also needs the stored download_count to be at least 2.
        val minConfigsReview = mapOf("download_count" to 2)
        rateConfig = RateConfig(applicationContext, minConfigsReview)
        val config = rateConfig
        // From the second launch on, the review flow is requested early, so reviewInfo is ready
        // when the user later presses back on Home.
        if (config != null && config.reviewInfo == null && AnalyticsPrefs.appOpenCount >= 2L) {
            config.reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    config.reviewInfo = task.result
                }
            }
        }

        //Grab current version code from PackageInfo
        var currentVersionCode: Int
        // If the app's own package cannot be found, the version code falls back to 0.
        try {
            val packageInfo =
                baseContext.packageManager.getPackageInfo(baseContext.packageName, 0)
            currentVersionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            currentVersionCode = 0
        }
        // This runs on every start while the stored previous code is between 1 and 25. It is
        // delayed 1 s so the start screen is shown first; since the stored code is then
        // overwritten with the current one, it usually runs once.
        if (prevVersionCode in 1..25) {
            Handler(Looper.getMainLooper()).postDelayed({
                showLanguageSelect(false, false)
            }, 1000L)
        }
        // This must come after the reads at the top of the method. It updates both the in-memory
        // value and the preference.
        AnalyticsPrefs.prevVersionCode = currentVersionCode
        AnalyticsPrefs.preferences.edit().putInt("prev_app_version_code", currentVersionCode).apply()
        try {
            // Requests the messaging token; both the result and any throwable are ignored.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { }
        } catch (e: Throwable) {
        }

        val endTime = System.currentTimeMillis()
    }

    /**
     * Ends the billing connection unless it is already closed.
     */
    override fun onDestroy() {
        billingManager?.let {
            if (it.billingClient.connectionState != BillingClient.ConnectionState.CLOSED) {
                it.billingClient.endConnection()
            }
        }
        val downloadRepository = VideoDownloaderApplication.instance.downloadRepository
        val initialized = downloadRepository.initialized
        // If the repository never finished initializing, its queue and tasks are emptied. The flag
        // is then cleared in either case.
        if (!initialized.get()) {
            downloadRepository.downloadQueue.i(ArrayList())
            downloadRepository.tasks.clear()
        }
        initialized.set(false)

        super.onDestroy()

    }

    /**
     * A share or notification arriving while the activity runs opens Home with its URL, without
     * the interstitial gate. Intents without a URL are ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val extractUrl = extractUrl(intent)
        if (extractUrl.isNotEmpty()) {
            showHome(extractUrl, false)
        }
    }

    /**
     * Schedules KillAppReceiver at now plus kill_app_when_idle_time seconds. With the default 3600
     * that is now + 3,600,000 ms.
     */
    override fun onPause() {
        try {
            val app = VideoDownloaderApplication.instance
            // The request code 0 and this intent match the ones in onResume, so the cancel there
            // targets this alarm. FLAG_CANCEL_CURRENT replaces any earlier pending intent.
            val broadcast = PendingIntent.getBroadcast(
                app,
                0,
                Intent(app, KillAppReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
            val calendar = Calendar.getInstance()
            val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // setExact with RTC_WAKEUP fires at that wall-clock time even if the device sleeps.
            // Any throwable, such as a refused exact alarm, is only logged.
            manager.setExact(
                AlarmManager.RTC_WAKEUP,
                RemoteConfig.getLong("kill_app_when_idle_time") * 1000 + calendar.timeInMillis,
                broadcast
            )
            rn.v("schedulerKillApp done")
        } catch (e: Throwable) {
            rn.v("schedulerKillApp err ${e.message}")
        }

        super.onPause()
    }

    /**
     * Cancels the idle alarm set in onPause, so the receiver fires only if the app stays paused
     * for the full idle time.
     */
    override fun onResume() {
        ActivityMonitor.onResume(this)
        try {
            val app = VideoDownloaderApplication.instance
            // This pending intent is built exactly as in onPause so that AlarmManager.cancel
            // matches it.
            val broadcast = PendingIntent.getBroadcast(
                app,
                0,
                Intent(app, KillAppReceiver::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
            (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(broadcast)
            rn.v("cancelKillApp done")
        } catch (e: Throwable) {
            rn.v("cancelKillApp err ${e.message}")
        }
        super.onResume()
    }

    /**
     * With no fragments shown, back only quits. Otherwise the decision depends on the last tag in
     * backStack.
     */
    override fun onBackPressed() {
        val fragmentList = supportFragmentManager.fragments
        if (fragmentList.isEmpty()) {
            val openPopup = RemoteConfig.getBoolean("exit_confirm_popup")
            if (openPopup) {
                showQuitPopup()
            } else {
                finish()
            }
            return
        }
        if (backStack.isEmpty()) {
            // nothing to do
            return
        }
        val lastTag = backStack.last()
        // On the splash, back is swallowed, because showLoading left it as the only entry.
        if (TAG_FRAG_LOADING == lastTag) {
            // nothing to do
            return
        }
        if (TAG_FRAG_LANGUAGE == lastTag && backStack.size == 1) {
            // nothing to do, not show tutorial
            return
        }
        // On Home, back first tries the rating prompt, then the quit popup, then the one-time
        // toast, and otherwise finishes.
        if (TAG_FRAG_HOME == lastTag) {
            val rating = rateConfig
            if (rating != null && rating.reviewManager != null && rating.reviewInfo != null && AnalyticsPrefs.appOpenCount >= 2L) {
                val lastAskRatingTime = AnalyticsPrefs.lastAskRatingTime
                val currentTimeMillis = System.currentTimeMillis()
                val millisPerDay = 86400000L
                // get time between two time in days
                if ((currentTimeMillis / millisPerDay).toInt() - (lastAskRatingTime / millisPerDay).toInt() >= 2) {
                    // check all config is satisfied
                    val satisfied = rating.minKeyConfigs.all { (key, value) ->
                        AnalyticsPrefs.preferences.getLong(key, 0L) >= (value as Number).toLong()
                    }
                    // When the prompt shows, back does not also exit. If any condition fails, the
                    // code falls through to the exit logic below.
                    if (satisfied) {
                        val current = rateConfig
                        if (current != null) {
                            RateDialogFragment(current).show(supportFragmentManager, "FragmentRating")
                            // The time is stored so that the day check above delays the next
                            // prompt.
                            AnalyticsPrefs.lastAskRatingTime = System.currentTimeMillis()
                            AnalyticsPrefs.preferences.edit()
                                .putLong("last_ask_rating_time", AnalyticsPrefs.lastAskRatingTime).apply()
                            val bundle = Bundle()
                            bundle.putString("phase", "show")
                            try {
                                Firebase.analytics.logEvent("popup_rating", bundle)
                            } catch (e: Throwable) {
                            }
                        }
                        return
                    }
                }
            }
            val openPopup = RemoteConfig.getBoolean("exit_confirm_popup")
            if (openPopup) {
                showQuitPopup()
                return
            }
            if (backPressedOnce.get()) {
                backPressedOnce.set(false)
                val baseContext = this@MainActivity.baseContext
                if (baseContext != null) {
                    try {
                        val toastMsg =
                            baseContext.resources.getText(R.string.press_back_again_to_exit)
                        Toast.makeText(baseContext, toastMsg, Toast.LENGTH_LONG).show()
                    } catch (err: Throwable) {
                    }
                }
                return
            }
            finish()
            return
        }
        // Pops the current tag and recreates the fragment of the tag now on top. showFragment does
        // not add that tag again, since it already equals the last entry.
        backStack.removeLast()
        if (backStack.isNotEmpty()) {
            when (backStack.last()) {
                TAG_FRAG_HOME -> {
                    // showHome's default isShowAppOpen is true, and Home always passes the ad
                    // check, so going back to Home may show an interstitial first.
                    showHome()
                }

                TAG_FRAG_DOWNLOADED_HISTORY -> {
                    showFragment(
                        DownloadHistoryFragment(),
                        TAG_FRAG_DOWNLOADED_HISTORY,
                        true
                    )
                }

                TAG_FRAG_SETTINGS -> {
                    showFragment(
                        SettingsFragment(),
                        TAG_FRAG_SETTINGS,
                        true
                    )
                }

                // The language screen is skipped on the way back. For example, [Home, Language,
                // Settings] pops Settings, then Language, and shows Home with [Home].
                TAG_FRAG_LANGUAGE -> {
                    backStack.removeLast()
                    showHome()
                }

                else -> {
                    val openPopup = RemoteConfig.getBoolean("exit_confirm_popup")
                    if (openPopup) {
                        showQuitPopup()
                    } else {
                        finish()
                    }
                }
            }
        } else {
            val openPopup = RemoteConfig.getBoolean("exit_confirm_popup")
            if (openPopup) {
                showQuitPopup()
            } else {
                finish()
            }
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so no dialog is attached to a dead
     * fragment manager.
     */
    fun requestDownload(mediaInfo: MediaInfo, isDownload: Boolean) {
        if (!this@MainActivity.isDestroyed && !isFinishing) {
            val downloadRepo = VideoDownloaderApplication.instance.downloadRepository

            val network = DownloadManager.isNetworkAllowed(this@MainActivity.baseContext)
            // When isNetworkAllowed returns true, the download waits for DownloadConfirmDialog and
            // its DownloadCallback. Otherwise it is queued at once, and the interstitial shows
            // only when isDownload is true.
            if (network) {
                DownloadConfirmDialog(mediaInfo, DownloadCallback(downloadRepo, mediaInfo, this@MainActivity, isDownload))
                    .show(this@MainActivity.supportFragmentManager, TAG_DIALOG_CELLULAR)
            } else {
                downloadRepo.download(mediaInfo, false)
                if (isDownload) AdConfig.showInterstitial(this, "enqueue_download", null)
            }
            Analytics.logMediaEvent("download_link_start", mediaInfo.key, mediaInfo.type, null)
            // The start is counted before any confirmation, in memory and in daily_download_count.
            val dailyDownloadCount = ++Analytics.dailyDownloadCount
            AnalyticsPrefs.preferences.edit().putLong("daily_download_count", dailyDownloadCount).apply()
            // The quality sheet, if still showing, is dismissed after the choice is made.
            val isShowingDownloadSheet = supportFragmentManager.findFragmentByTag(TAG_DOWNLOAD_QUALITY)
            if (isShowingDownloadSheet is DownloadQualitySheet) {
                isShowingDownloadSheet.dismiss()
            }
        }
    }

    /**
     * The only path that changes screens and the place where backStack grows. isAddToBackState
     * does not affect backStack; it only gates the interstitial.
     */
    fun showFragment(newFragment: Fragment, fragmentId: String, isAddToBackState: Boolean) {
        val showAction = {
            if (backStack.isEmpty() || backStack.last() != fragmentId) {
                backStack.add(fragmentId)
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, newFragment, fragmentId)
                .commitAllowingStateLoss()
            Unit
        }
        val showInters = RemoteConfig.getBoolean("show_inters_second_screen")
        // Home always qualifies for the ad. Other screens qualify only when
        // show_inters_second_screen is true.
        val show = newFragment is HomeFragment || showInters
        if (isAddToBackState && show) {
            // AdConfig.showInterstitial receives showAction, so the transaction runs through the
            // ad call instead of right away.
            runOnUiThread { AdConfig.showInterstitial(this, fragmentId, showAction) }
        } else {
            showAction()
        }
    }

    /**
     * isShowAppOpen is passed as the ad gate; the URL and first-open flag reach HomeFragment as
     * arguments.
     */
    fun showHome(downloadUrl: String = "", isShowAppOpen: Boolean = true, isFirstOpenHome: Boolean = false) {
        val newFragment = HomeFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFirstOpenHome", isFirstOpenHome)
        bundle.putString("downloadUrl", downloadUrl)
        newFragment.arguments = bundle
        showFragment(newFragment, TAG_FRAG_HOME, isShowAppOpen)
    }

    fun showTutorial(timeCheckShowInters: Long = 0L, isFirstOpen: Boolean = false) {
        val newFragment = TutorialFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFirstOpen", isFirstOpen)
        bundle.putLong("timeCheckShowInters", timeCheckShowInters)
        newFragment.arguments = bundle
        // The tutorial always passes the ad gate, so it may show an interstitial when
        // show_inters_second_screen is true.
        showFragment(newFragment, TAG_FRAG_TUTORIAL, isAddToBackState = true)
    }

    fun showLoading(downloadUrl: String, timeOutInMillis: Long, isFirstOpen: Boolean) {
        // Clearing leaves the splash as the only entry, which makes onBackPressed ignore back
        // there. The splash never shows an interstitial.
        backStack.clear()
        val newFragment = SplashFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFirstOpen", isFirstOpen)
        bundle.putLong("timeOutInMillis", timeOutInMillis)
        bundle.putString("downloadUrl", downloadUrl)
        newFragment.arguments = bundle
        showFragment(newFragment, TAG_FRAG_LOADING, isAddToBackState = false)
    }

    fun showLanguageSelect(isShowAppOpen: Boolean, isFirstOpen: Boolean) {
        // On a first open, Language becomes the only entry, so back is ignored there.
        if (isFirstOpen) backStack.clear()
        val newFragment = SelectLanguageFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFirstOpen", isFirstOpen)
        newFragment.arguments = bundle
        showFragment(newFragment, TAG_FRAG_LANGUAGE, isShowAppOpen)
    }

    /**
     * Persists the code and updates this activity's resources. Views inflated earlier keep their
     * old text, which is why onCreate calls this before setContentView.
     */
    fun applyLanguage(languageCode: String) {
        // language
        SettingsStore.preferences(baseContext).edit().putString("pref_language_code", languageCode).apply()
        val locale = Locale(languageCode)
        Locale.setDefault(locale)
        val config = resources.configuration
        config.locale = locale
        // Setting the layout direction from the locale flips the layout for right-to-left
        // languages.
        config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    fun showQuitPopup() {
        ConfirmQuitDialog().show(supportFragmentManager, TAG_CONFIRM_QUIT)
    }

    /**
     * Stores the media, then uses the billing state. With no product details it shows a toast and
     * reloads the products. With a remove-ads product it opens the shop dialog; without one it
     * launches the remove-ads purchase directly.
     */
    fun handleMediaInfo(mediaInfo: MediaInfo?) {
        if (!isDestroyed && !isFinishing) {
            pendingMediaInfo = mediaInfo
            billingManager?.apply {
                if (productDetails.value == null || (productDetails.value?.isEmpty() == true)) {
                    try {
                        Toast.makeText(baseContext, R.string.message_billing_not_support, Toast.LENGTH_LONG).show()
                    } catch (e: Throwable) {
                    }
                    refreshProducts()
                } else {
                    if (productDetails.value != null && (productDetails.value?.isNotEmpty() == true) && getRemoveAdsProduct() != null) {
                        ShopDialogFragment().show(
                            supportFragmentManager,
                            TAG_SHOP_DIALOG
                        )
                        AnalyticsPrefs.logShow("ShopDialog")
                    } else {
                        launchRemoveAdsFlow(this@MainActivity)
                    }
                }
            }
        }
    }

    companion object {

        const val DEFAULT_CODE = 0

        /**
         * Each tag serves both as the fragment-manager tag and as a backStack entry, so
         * onBackPressed and findFragmentByTag rely on these exact strings.
         */
        private const val TAG_FRAG_HOME = "FragmentHome"

        private const val TAG_FRAG_LOADING = "FragmentLoading"

        private const val TAG_FRAG_TUTORIAL = "FragmentTutorial"

        private const val TAG_FRAG_SETTINGS = "FragmentSettings"

        private const val TAG_FRAG_LANGUAGE = "SelectLanguageFragment"

        private const val TAG_FRAG_DOWNLOADED_HISTORY = "FragmentDownloadedHistory"

        private const val TAG_CONFIRM_QUIT = "PopupConfirmQuit"

        private const val TAG_DOWNLOAD_QUALITY = "BottomSheetDownload"

        private const val TAG_DIALOG_CELLULAR = "DialogDownloadWithCellular"

        private const val TAG_SHOP_DIALOG = "DialogShop"

        @JvmStatic
        fun extractUrl(intent: Intent?): String {
            var extractUrl = ""
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    val messageExtras = intent.extras
                    // a push message of the notification service carries its own download url
                    val url = if (messageExtras != null && messageExtras.containsKey("google.message_id")
                        && bundle.containsKey("gid.download_url")
                    ) {
                        bundle.getString("gid.download_url") ?: return extractUrl
                    } else {
                        bundle.getString(Intent.EXTRA_TEXT) ?: return extractUrl
                    }
                    extractUrl = url
                }
            }
            return extractUrl
        }
    }
}
