/*
 * Builds a two-button alert showing the media's expected size, then reports the choice through
 * onResult: true for the positive button, false for the negative. The size text is computed first
 * and formatted into the message. The fragment itself is the click listener for both buttons, and
 * each branch calls W(false, false) before invoking the callback.
 */
package app.media.dialog

import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.q_2
import media.MediaInfo
import app.rating.RateDialogShowListener
import com.all.social.video.downloader.R
import androidx.appcompat.app.AlertDialog

/**
 * Asks whether to download now or later on Wi-Fi, showing the expected file size.
 */
class DownloadConfirmDialog(
    val mediaInfo: MediaInfo? = null,
    val onResult: ((Boolean) -> Unit)? = null
) : q_2(), DialogInterface.OnClickListener {

    override fun Y(): Dialog {
        val sizeText: String = mediaInfo?.let { info ->
            if (info.size <= 0) {
                o().getString(R.string.unknown_text)
            } else {
                val mbSize = info.size / 1_000_000f
                // Sizes use decimal units. For example, 2,500,000 bytes gives 2.5 and uses the MB
                // format, while 500,000 gives 0.5, so the KB format receives 500.
                if (mbSize >= 1) {
                    String.format(o().getString(R.string.file_size_mb), mbSize)
                } else {
                    String.format(o().getString(R.string.file_size_kb), (info.size / 1_000).toInt())
                }
            }
        } ?: o().getString(R.string.unknown_text)

        val builder = AlertDialog.Builder(requireContext(), a0)
        builder.setTitle(R.string.popup_download_with_title)
        builder.setMessage(String.format(o().getString(R.string.popup_download_with_msg), sizeText))

        val dialog = builder
            .setPositiveButton(R.string.download_button_label, this)
            .setNegativeButton(R.string.later_on_wifi_button_label, this)
            .create()
        dialog.setOnShowListener(RateDialogShowListener(dialog, 1))
        return dialog
    }

    /**
     * Any other button value is ignored, and onResult is not invoked.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                W(false, false)
                onResult?.invoke(true)
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                W(false, false)
                onResult?.invoke(false)
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0
    }
}
