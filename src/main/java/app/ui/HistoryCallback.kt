/*
 * Zero-argument callback for the history fragment whose kind, fixed at construction, picks between
 * opening MainActivity's tutorial and asking for confirmation before every file is deleted.
 */
package app.ui

import androidx.appcompat.app.AlertDialog
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Lambda

class HistoryCallback(
    val fragment: DownloadHistoryFragment,
    val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Kind 0 opens the tutorial and needs the fragment to be attached; any other
     * kind asks before deleting all files.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // Checking context first keeps requireActivity from throwing while the fragment is
                // detached. The cast then requires that the host be MainActivity.
                if (fragment.context != null) {
                    val activity = fragment.requireActivity() as MainActivity
                    activity.showTutorial()
                }
            }
            else -> { // delete all
                // requireContext throws if the fragment is detached. The non-cancelable dialog
                // closes only through its two buttons, each backed by a DialogClickListener of its
                // own kind.
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context.getString(R.string.confirm_delete_all_files_message))
                    .setNegativeButton(R.string.cancel_button_label, DialogClickListener(1))
                    .setPositiveButton(R.string.ok_button_label, DialogClickListener(2))
                    .setCancelable(false)
                    .create()
                    .show()
            }
        }
    }
}
