/*
 * Builds the language picker from seven fixed language codes, preselecting the stored choice or
 * else the device language. It also hooks up the done button and this screen's native ads. Ads for
 * select_language are loaded in onCreateView and stopped in onPause.
 */
package app.ui

import adapters.LanguageAdapter
import ads.AdConfig
import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applovin.impl.ui.action.ActionClickListener
import databinding.AdContainerBinding
import app.download.AdConfigs
import model.LanguageItem
import analytics.AnalyticsPrefs
import media.MediaUtils
import java.util.Locale

class SelectLanguageFragment : Fragment() {
    lateinit var binding: AdContainerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments or no such key, the screen counts as a first open, and the entry event
        // is logged.
        val isFirstOpen = if (arguments != null) requireArguments().getBoolean("isFirstOpen", true) else true
        if (isFirstOpen) {
            // a failing analytics call must not break the screen
            try {
                Analytics.getInstance().client.logEvent(null, "enter_language_screen", null, false)
            } catch (e: Throwable) {
            }
            Analytics.log("enter_language_screen", null)
        }

        AnalyticsPrefs.trackScreen("SelectLanguageScreenView")

        binding = AdContainerBinding.inflate(inflater, container, false)

        val languages = listOf(
            LanguageItem("en"),
            LanguageItem("hi"),
            LanguageItem("de"),
            LanguageItem("pt"),
            LanguageItem("es"),
            LanguageItem("fr"),
            LanguageItem("ja"))

        // An empty or missing stored code falls back to Locale.getDefault().language, such as "de"
        // on a German-locale device. That code need not be among the seven listed.
        var currentLanguageCode = MediaUtils.prefs(requireContext()).getString("pref_language_code", "")
        if (currentLanguageCode.isNullOrEmpty())
            currentLanguageCode = Locale.getDefault().language

        // The non-null assertion holds because both branches leave a non-null string.
        binding.rvLanguages.adapter = LanguageAdapter(currentLanguageCode!!, languages)

        // Code 2 here and code 8 on the done button select the branch each shared listener class
        // runs for this fragment.
        AdConfig.observeAdResults(viewLifecycleOwner, ObserverDispatcher(2, this))

        binding.ivDone.setOnClickListener(ActionClickListener(this, 8))

        AdConfig.loadAd(requireContext(), AdConfigs.screenConfigs["select_language"], "select_language")
        AdConfig.observeNativeAds(viewLifecycleOwner, LanguageNativeAdObserver())

        return binding.root
    }

    override fun onPause() {
        AdConfig.stopScreen("select_language")
        super.onPause()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
