package app.media.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.g0_2
import media.MediaInfo
import com.applovin.impl.privacy.dialog.RenameDialogShowListener
import com.all.social.video.downloader.R
import core.AppContextHolder

/**
 * The typed name is not saved, and onConfirm is a plain field, so both are lost when the dialog is
 * rebuilt; the media is found again by the key kept in its arguments.
 */
class RenameMediaDialog(): DialogFragment() {

    lateinit var mediaInfo: MediaInfo

    constructor(mediaInfo: MediaInfo) : this() {
        this.mediaInfo = mediaInfo
        arguments = Bundle().apply { putString("media_key", mediaInfo.key) }
    }

    var onConfirm: ((MediaInfo) -> Unit)? = null

    var errorView: TextView? = null

    val errorLiveData = g0_2<String?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system, the dialog looks its media up by key; if it is not loaded, the
        // dialog closes.
        if (!this::mediaInfo.isInitialized) {
            val media = AppContextHolder.downloadManager().findMedia(requireArguments().getString("media_key")!!)
            if (media != null) mediaInfo = media else { showsDialog = false; dismissAllowingStateLoss() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // An error code shows its message in errorView, which the show listener finds; null hides
        // it.
        errorLiveData.observe(this) {
            errorView?.visibility = if (it == null) View.GONE else View.VISIBLE
            errorView?.text = if (it == null) null else getString(errorMessage(it))
        }

        val builder = AlertDialog.Builder(requireContext(), theme)

        builder.setView(R.layout.dialog_rename)

        val dialog = builder.create()

        dialog.setOnShowListener(RenameDialogShowListener(this, dialog, 1))

        return dialog
    }

    companion object {
        /** The message shown for an error code of the rename. */
        @JvmStatic
        fun errorMessage(code: String): Int = when (code) {
            "FILE_NAME_INVALID" -> R.string.rename_error_name_invalid
            "FILE_TAKEN" -> R.string.rename_error_file_taken
            "OLD_FILE_REMOVED_ERROR" -> R.string.rename_error_file_removed
            else -> R.string.rename_error_unknown
        }
    }
}
