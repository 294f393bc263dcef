/*
 * Builds the settings screen as one list. createContentView inflates the layout, fills a
 * SettingsAdapter with headers, toggles and action rows in a fixed order, and pairs each row with
 * a handler object. Row states are read from preferences once, when the view is built, so later
 * preference changes made elsewhere are not reflected until the view is rebuilt. Billing status
 * and ad config are observed through viewLifecycleOwner. The back button is routed through onClick
 * to the activity's back handling.
 */
package app.ui

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import adapters.SettingsAdapter
import ads.AdConfig
import analytics.AnalyticsPrefs
import databinding.FragmentSettingsBinding
import media.MediaUtils
import media.MediaUtils as BoolPrefs
import picker.ThemePickerDialog
import util.ThemeColors
import androidx.databinding.DataBindingUtil

class SettingsFragment : MainActivityPanelFragment(), View.OnClickListener {
    lateinit var binding: FragmentSettingsBinding
    lateinit var adapter: SettingsAdapter

    override val container: ViewGroup
        get() = binding.contentContainer

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Track screen view
        AnalyticsPrefs.logScreenView("SettingsScreenView")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false, null)
        adapter = SettingsAdapter(layoutInflater)
        binding.settingsList.adapter = adapter

        val ctx = requireContext()

        // darkModeOn is null when the key was never written, and the ?: false then shows the
        // switch off; a stored true shows it on.
        val darkModeOn = if (MediaUtils.prefs(ctx).contains("pref_dark_mode")) MediaUtils.prefs(ctx).getBoolean("pref_dark_mode", false) else null
        adapter.addToggle(R.drawable.ic_mode_night, ctx.getString(R.string.settings_dark_mode_title), darkModeOn ?: false, SettingsToggleHandler(1, ctx, this), false)
        adapter.addAction(R.drawable.ic_palette, ctx.getString(R.string.settings_theme_color), null, ThemePickerDialog.Action(this))

        adapter.addHeader(ctx.getString(R.string.settings_group_download))
        // The gallery toggle is offered only below Android Q (API 29); on newer devices the row is
        // never added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val autoAdd = MediaUtils.prefs(ctx).getBoolean("pref_auto_add_to_gallery", false)
            adapter.addToggle(R.drawable.ic_library_add, ctx.getString(R.string.settings_auto_add_to_gallery), autoAdd, SettingsClickHandler(ctx, 0), false)
        }

        // wifiOnly defaults to true when the key is unset, so a fresh install shows the switch on.
        val wifiOnly = MediaUtils.prefs(ctx).getBoolean("pref_download_with_wifi_only", true)
        adapter.addToggle(R.drawable.ic_wifi, ctx.getString(R.string.settings_download_with_wifi_only), wifiOnly, SettingsClickHandler(ctx, 1), false)

        // The activity is cast to MainActivity, which throws if the fragment is hosted elsewhere.
        // A null billingManager skips both the upgrade section and the status observer.
        val billing = (requireActivity() as MainActivity).billingManager
        if (billing != null) {
            if (!billing.hasPremiumPurchase()) {
                adapter.addHeader(ctx.getString(R.string.settings_group_upgrade))
                adapter.addAction(R.drawable.icon_block, ctx.getString(R.string.settings_remove_ads), null, SettingsNavHandler(this, 3))
            }
            // Bound to viewLifecycleOwner, so the observer stops when this view is destroyed.
            billing.observeStatus(viewLifecycleOwner, SettingsObserver(billing, this, ctx))
        }

        // The two child toggles must be added directly after this master row.
        // SettingsToggleHandler kind 2 updates rows position+1 and position+2, and their last
        // argument receives the same value it later passes to setChecked.
        val notiGroupOn = BoolPrefs.get(ctx, "pref_noti5_download", true)
        adapter.addToggle(R.drawable.ic_notifications, ctx.getString(R.string.settings_group_notifications), notiGroupOn, SettingsToggleHandler(2, ctx, adapter), false)
        adapter.addToggle(null, ctx.getString(R.string.settings_noti5_download_completed), BoolPrefs.get(ctx, "pref_noti5_download_completed", true), SettingsClickHandler(ctx, 2), !notiGroupOn)
        adapter.addToggle(null, ctx.getString(R.string.settings_noti5_download_failed), BoolPrefs.get(ctx, "pref_noti5_download_failed", true), SettingsClickHandler(ctx, 3), !notiGroupOn)

        adapter.addHeader(ctx.getString(R.string.settings_group_other))

        // A null or empty code falls back to "en", giving the lookup key "language_en_title".
        var langCode = MediaUtils.prefs(requireContext()).getString("pref_language_code", "")
        if (langCode == null || langCode.isEmpty()) langCode = "en"
        val langLabel = ThemeColors.translate(ctx, "language_${langCode}_title")
        adapter.addAction(R.drawable.icon_language, ctx.getString(R.string.settings_language), langLabel, SettingsNavHandler(this, 0))

        adapter.addAction(R.drawable.icon_stars, ctx.getString(R.string.settings_rate_us), null, SettingsClickHandler(ctx, 4))
        adapter.addAction(R.drawable.ic_public, ctx.getString(R.string.settings_more_apps), null, SettingsClickHandler(ctx, 5))
        adapter.addAction(R.drawable.ic_feedback, ctx.getString(R.string.settings_feedback), null, SettingsNavHandler(this, 1))
        adapter.addAction(R.drawable.ic_share, ctx.getString(R.string.settings_share_app), null, SettingsToggleHandler(this, ctx))
        adapter.addAction(R.drawable.ic_help_filled, ctx.getString(R.string.settings_how_to_use), null, SettingsNavHandler(this, 2))
        adapter.onRowClick = SettingsRowListener(this)
        binding.backButton.setOnClickListener(this)

        AdConfig.attachBanner(requireActivity(), binding.contentContainer)
        AdConfig.observe(viewLifecycleOwner, ObserverDispatcher(1, this))

        return binding.l
    }

    override fun onClick(v: View?) {
        // Clicks arriving while detached, viewless or hidden are dropped before requireActivity
        // could throw.
        if (activity == null || view == null || isHidden) return
        if (binding.backButton == v) (requireActivity() as MainActivity).onBackPressed()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
