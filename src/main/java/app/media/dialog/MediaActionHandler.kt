/*
 * A function object that handles two events, chosen by kind: a quality item click from
 * DownloadQualitySheet or a rename result from RenameMediaDialog. For a click, completed media is
 * played straight away. Otherwise the handler checks the network and applies a free daily limit
 * for users without a premium purchase. It then requests the download, or, when no ad is ready,
 * requests it together with a rewarded-ad call, or shows ReachLimitDialogFragment. Targets are
 * cast unchecked, so kind must match the objects passed in.
 */
package app.media.dialog

import android.os.Bundle
import android.view.View
import ads.AdConfig
import analytics.Analytics
import config.RemoteConfig
import media.MediaInfo
import util.NetworkUtils
import com.video.downloader.player.PlayerActivity
import analytics.AnalyticsPrefs
import lb.a_2 as AnalyticsClient
import app.ui.DialogClickListener
import ui.HomeFragment
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import androidx.appcompat.app.AlertDialog
import java.util.TimeZone

// Type 0: (Int, MediaInfo) — DownloadQualitySheet quality item click
// Otherwise: (MediaInfo?, String?) — the rename result of RenameMediaDialog
class MediaActionHandler(
    private val target: Any,
    private val extra: Any,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        if (kind == 0) {
            val sheet = target as DownloadQualitySheet
            val mediaInfo = p2 as MediaInfo
            // Finished media opens in the player from its file URI, skipping all network and limit
            // checks.
            if (mediaInfo.isCompleted()) {
                sheet.V()
                PlayerActivity.play(sheet.requireContext(), mediaInfo, mediaInfo.fileUri)
                return
            }
            // Returns with no action when either j() or h() is null.
            if (sheet.j() == null || sheet.h() == null) return
            // A tutorial click is logged to both analytics clients and hides the home fragment's
            // tutorial overlay. Errors from the client log and the overlay lookup are swallowed,
            // so the download flow continues.
            if (sheet.tutorialMode) {
                try {
                    AnalyticsClient.getInstance().tracker.logEvent(
                        null, "start_tut_download", null as Bundle?, false
                    )
                } catch (_: Throwable) {}
                Analytics.logEvent("start_tut_download", null as Bundle?)
                try {
                    val f = sheet.n().findFragmentByTag("FragmentHome")
                    if (f != null && f is HomeFragment) {
                        f.binding.tutorialOverlay.visibility = View.GONE
                    }
                } catch (_: Throwable) {}
            }
            val context = sheet.requireContext()
            // Without a network, an alert is shown and download_link_failed with error_no_network
            // is tracked, and no download is requested.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(R.string.no_internet_title)
                builder.setMessage(context.getString(R.string.no_internet_msg))
                val positiveBuilder = builder.setPositiveButton(R.string.ok_button_label, DialogClickListener(3))
                positiveBuilder.setCancelable(true)
                positiveBuilder.create().show()
                AnalyticsPrefs.markShown("NoInternetConnectionDialog")
                Analytics.trackEvent(
                    "download_link_failed", mediaInfo.key, mediaInfo.type, "error_no_network"
                )
                return
            }
            if (sheet.h() != null) {
                val billing = (sheet.requireActivity() as MainActivity).billingManager
                // Stays false when billingManager is null or a premium purchase exists, so those
                // users are never limited.
                var limitReached = false
                if (billing != null && !billing.hasPremiumPurchase()) {
                    // Start a new daily count once the local calendar day has changed
                    val offset = TimeZone.getDefault().rawOffset.toLong()
                    val lastDay = ((Analytics.dailyTime + offset) / 86400000L).toInt()
                    val today = ((System.currentTimeMillis() + offset) / 86400000L).toInt()
                    // A clock set backwards gives a negative difference and keeps the old count.
                    if (today - lastDay > 0) {
                        Analytics.dailyCount = 0L
                        Analytics.dailyTime = System.currentTimeMillis()
                        AnalyticsPrefs.preferences.edit()
                            .putLong("daily_download_count", Analytics.dailyCount).apply()
                        AnalyticsPrefs.preferences.edit()
                            .putLong("daily_download_time", Analytics.dailyTime).apply()
                    }
                    // The limit is hit once the count meets the remote value: with
                    // free_daily_download 5 and dailyCount 5, the download is blocked.
                    limitReached = RemoteConfig.getLong("free_daily_download") <= Analytics.dailyCount
                }
                if (!limitReached) {
                    if (sheet.j() != null && sheet.h() != null) {
                        val activity = sheet.requireActivity() as MainActivity
                        activity.requestDownload(mediaInfo, true)
                    }
                    return
                }
            }
            if (sheet.h() == null) return
            // If neither a rewarded nor an interstitial ad is ready, the download is still
            // requested with false, and showRewardedAd is called with a no-op completion.
            if (!AdConfig.manager.isRewardedReady() && !AdConfig.manager.isInterstitialReady()) {
                val bundle = Bundle().apply { putString("placement", "reach_daily_limit") }
                try {
                    AnalyticsClient.getInstance().tracker.logEvent(
                        null, "no_rewarded_available", bundle, false
                    )
                } catch (_: Throwable) {}
                if (sheet.h() is MainActivity) {
                    val activity = sheet.requireActivity() as MainActivity
                    activity.requestDownload(mediaInfo, false)
                    AdConfig.showRewardedAd(activity, "reach_daily_limit", EmptyAction)
                }
                return
            }
            // Otherwise an ad is ready, and the reach-limit dialog is shown for this media under
            // the tag PopupReachLimitDailyDownload.
            sheet.requireActivity().run {
                ReachLimitDialogFragment(mediaInfo).a0(
                    this.getSupportFragmentManager(), "PopupReachLimitDailyDownload"
                )
            }
            return
        }
        // Any other kind: the rename result (p1: the renamed MediaInfo?, p2: the error code?)
        val mediaInfo = p1 as MediaInfo?
        val clickedUrl = p2 as String?
        if (mediaInfo != null) {
            (target as AlertDialog).dismiss()
            (extra as RenameMediaDialog).onConfirm?.invoke(mediaInfo)
        } else {
            (extra as RenameMediaDialog).errorLiveData.i(clickedUrl)
        }
    }
}
