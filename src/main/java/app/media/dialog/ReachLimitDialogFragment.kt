/*
 * Shows the daily-download-limit dialog for one MediaInfo item. Y inflates
 * dialog_reach_limit_daily_download into an AlertDialog and fills the message with the remote
 * "free_daily_download" value. It gives each button a ReachLimitButtonListener with CANCEL,
 * RETRY_AD or WATCH_REWARDED_FOR_RETRY; those listeners call W on this fragment and read item
 * back.
 */
package app.media.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.q_2

import config.RemoteConfig
import databinding.ReachLimitDailyBinding
import androidx.appcompat.app.AlertDialog
import media.MediaInfo
import androidx.databinding.DataBindingUtil

import com.all.social.video.downloader.R

class ReachLimitDialogFragment : q_2 {

    lateinit var binding: ReachLimitDailyBinding

    /**
     * Null when built with the no-argument constructor. The download paths in
     * ReachLimitButtonListener and ReachLimitRetryAction dereference it with !!, so they need it
     * set.
     */
    val item: MediaInfo?

    constructor() : this(null)

    constructor(item: MediaInfo?) {
        this.item = item
    }

    companion object {
        const val CANCEL: Int = 0
        const val RETRY_AD: Int = 1
        const val WATCH_REWARDED_FOR_RETRY: Int = 2
    }

    override fun A(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Paints the window of g0_3 transparent only when g0_3 exists; no view is returned in
        // either case.
        if (g0_3 != null) {
            val window = g0_3!!.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return null
    }

    override fun Y(): Dialog {
        binding = DataBindingUtil.inflate(
                k(), R.layout.dialog_reach_limit_daily_download, null, false, null)
        val mBuilder = AlertDialog.Builder(Q(), a0)
                .setView(binding.l)

        // Set data
        binding.tvMessage.text = String.format(o().getString(R.string.reach_limit_daily_download_msg, RemoteConfig.get("free_daily_download")))

        binding.btnCancel.setOnClickListener(ReachLimitButtonListener(this, CANCEL))
        binding.btnRetry.setOnClickListener(ReachLimitButtonListener(this, RETRY_AD))
        binding.btnWatchAd.setOnClickListener(ReachLimitButtonListener(this, WATCH_REWARDED_FOR_RETRY))

        return mBuilder.create()
    }
}
