/*
 * Shows a loading screen, polls until it may leave, and then leaves once to the language picker,
 * the tutorial or home. onCreateView logs entry, subscribes ObserverDispatcher with index 0 so a
 * loaded language-screen ad sets languageSelected, and starts SplashTimeoutRunnable on the main
 * looper. That runnable reads languageSelected, delayMillis and isFirstOpen and calls
 * navigateAway, whose navigationDone flag lets only the first call act. Arguments decide
 * first-open handling, the timeout and any download URL passed on to home.
 */
package app.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import ads.AdConfig
import analytics.Analytics
import config.RemoteConfig
import databinding.LoadingBinding
import eventlog.EventLogProvider
import app.download.AdConfigs
import analytics.AnalyticsPrefs
import java.util.concurrent.atomic.AtomicBoolean

class SplashFragment : Fragment() {
    /**
     * Polling interval in milliseconds; SplashTimeoutRunnable divides the timeout by it to get its
     * tick count, e.g. 10000 / 20 = 500 ticks.
     */
    val delayMillis = 20
    lateinit var binding: LoadingBinding
    val navigationDone = AtomicBoolean(false)
    /**
     * Set by ObserverDispatcher when the language-screen ad result carries an ad, and read by
     * SplashTimeoutRunnable on first open.
     */
    val languageSelected = AtomicBoolean(false)

    companion object {
        @JvmStatic
        fun navigateAway(splash: SplashFragment) {
            // Once navigationDone is set, later calls return at once, so several exit triggers
            // lead to a single screen change.
            if (!splash.navigationDone.get()) {
                splash.navigationDone.set(true)
                val activity = splash.activity
                if (activity != null) {
                    val mainActivity = activity as MainActivity
                    if (splash.isFirstOpen()) {
                        // Any Throwable from the event client is caught, so event logging cannot
                        // stop the splash from leaving.
                        try {
                            EventLogProvider.get()!!.client.sendEvent(null, "exit_loading_screen", null, false)
                        } catch (e: Throwable) {
                        }
                        Analytics.logEvent("exit_loading_screen", null)
                        // On first open the language picker takes precedence over the tutorial,
                        // and home is the fallback when neither remote flag is set.
                        if (RemoteConfig.getBoolean("show_select_language_at_first_open")) {
                            mainActivity.showLanguageSelect(
                                false,
                                true
                            )
                        } else if (RemoteConfig.getBoolean("show_tut_at_first_open")) {
                            // The tutorial gets a 10000 ms argument only when an interstitial is
                            // already loaded.
                            if (AdConfig.isInterstitialReady()) {
                                mainActivity.showTutorial(10000L, true)
                            } else {
                                mainActivity.showTutorial(
                                    isFirstOpen = true
                                )
                            }
                        } else {
                            mainActivity.showHome("", true, true)
                        }
                    } else {
                        if (AdConfig.isInterstitialReady()) {
                            try {
                                EventLogProvider.get()!!.client.sendEvent(null, "exit_splash_with_inters", null, false)
                            } catch (e: Throwable) {
                            }
                            Analytics.logEvent("exit_splash_with_inters", null)
                        } else {
                            try {
                                EventLogProvider.get()!!.client.sendEvent(null, "exit_splash_without_inters", null, false)
                            } catch (e: Throwable) {
                            }
                            Analytics.logEvent("exit_splash_without_inters", null)
                        }

                        // A download URL from the arguments is forwarded to home; without
                        // arguments or that key it is an empty string.
                        val downloadUrl = if (splash.arguments != null) splash.requireArguments().getString("downloadUrl", "") else ""
                        mainActivity.showHome(
                            downloadUrl!!,
                            true
                        )
                    }
                }
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (isFirstOpen()) {
            AnalyticsPrefs.trackScreen("FirstLoadingScreenView")
            AnalyticsPrefs.trackEvent(null, "enter_loading_screen")
            Analytics.logEvent("enter_loading_screen", null)
        } else {
            AnalyticsPrefs.trackScreen("SplashScreenView")
            AnalyticsPrefs.trackEvent(null, "enter_splash_screen")
            Analytics.logEvent("enter_splash_screen", null)
        }

        binding = LoadingBinding.inflate(
            inflater,
            viewGroup,
            false
        )
        if (!isFirstOpen()) {
            binding.progressText.setText(R.string.loading_progress_text)
        }

        AdConfig.observeAdResults(
            viewLifecycleOwner,
            ObserverDispatcher(0, this)
        )

        val handler = Handler(Looper.getMainLooper())
        // The timeout defaults to 10000 ms when arguments are missing or lack timeOutInMillis.
        val timeoutMillis = if (arguments != null) requireArguments().getLong(
            "timeOutInMillis",
            10000L
        ) else 10000L

        // The first check runs after one interval; the runnable then re-posts itself on this same
        // handler.
        handler.postDelayed(
            SplashTimeoutRunnable(this, handler, timeoutMillis),
            delayMillis.toLong()
        )

        return binding.root

    }
    override fun onDestroy() {
        // Before the fragment is destroyed, ads for the home and download-history screens are
        // preloaded with its still-available context.
        AdConfig.preloadAd(
            requireContext(),
            AdConfigs.screenConfigs["home"],
            "home"
        )
        AdConfig.preloadAd(
            requireContext(),
            AdConfigs.screenConfigs["download_history"],
            "download_history"
        )
        super.onDestroy()
    }
    fun isFirstOpen(): Boolean {
        // Without arguments, or with no isFirstOpen key, the screen is treated as a repeat open.
        return if (arguments != null) requireArguments().getBoolean("isFirstOpen") else false
    }
}
