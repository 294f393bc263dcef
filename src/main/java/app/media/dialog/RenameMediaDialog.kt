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

/**
 * The typed name is not saved, and onConfirm is a plain field, so both are lost when the dialog is
 * rebuilt.
 */
class RenameMediaDialog(val mediaInfo: MediaInfo): DialogFragment() {

    var onConfirm: ((MediaInfo) -> Unit)? = null

    var errorView: TextView? = null

    val errorLiveData = g0_2<String?>(null)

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
