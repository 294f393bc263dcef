package app.media.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.model.MediaInfo
import com.all.social.video.downloader.R

/**
 * The typed name is not saved, and onConfirm is a plain field, so both are lost when the dialog is
 * rebuilt.
 */
class RenameMediaDialog(val mediaInfo: MediaInfo): DialogFragment() {

    var onConfirm: ((String) -> Unit)? = null

    private var nameView: TextView? = null

    private val mediaInfoLiveData = MutableLiveData<MediaInfo?>(null)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Starts as null and is set only when the dialog is shown, so the name is written after
        // nameView has been found.
        mediaInfoLiveData.observe(this) {
            nameView?.setText(it?.displayName)
        }

        val builder = AlertDialog.Builder(requireContext(), theme)

        builder.setView(R.layout.dialog_rename)

        val dialog = builder.create()

        // The views exist only once the dialog is shown, so lookups and listeners are set up here.
        dialog.setOnShowListener {
            nameView = dialog.findViewById(R.id.name_view)

            dialog.findViewById<View>(R.id.rename_button)
                .setOnClickListener {
                    // A missing view or missing text is passed on as an empty string; the callback
                    // still runs.
                    val name = nameView?.getText()?.toString()
                    onConfirm?.invoke(name ?: "")
                    dismiss()
                }
            dialog.findViewById<View>(R.id.cancel_button)?.setOnClickListener { dismiss() }

            mediaInfoLiveData.setValue(mediaInfo)
        }

        return dialog
    }

}
