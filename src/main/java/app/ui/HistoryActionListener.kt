/*
 * Routes actions from the download history screen, with the kind fixed at construction choosing
 * the branch. invoke receives an untyped value: kinds 0 to 3 cast it to MediaInfo and pass it to
 * onMediaAction, and any other kind casts it to a number and forwards it to the fragment's
 * changeLayoutType. onMediaAction switches on the same kind to show a detail dialog, a delete
 * confirmation or the fragment's media info dialog.
 */
package app.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import media.MediaInfo
import app.media.dialog.MediaActionClickListener
import app.media.dialog.MediaInfoDetailDialog
import com.all.social.video.downloader.R
import kotlin.jvm.internal.Lambda

class HistoryActionListener(
    val fragment: DownloadHistoryFragment,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The cast must match the kind, or it throws ClassCastException. For example, kind 4 given the
     * value 2 calls changeLayoutType(2), while kind 0 given 2 throws.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // details
                onMediaAction(value as MediaInfo)
            }
            1 -> { // delete
                onMediaAction(value as MediaInfo)
            }
            2 -> {
                onMediaAction(value as MediaInfo)
            }
            3 -> {
                onMediaAction(value as MediaInfo)
            }
            else -> { // layout type
                fragment.changeLayoutType((value as Number).toInt())
            }
        }
    }

    fun onMediaAction(mediaInfo: MediaInfo) {
        when (kind) {
            0 -> { // details
                val fragmentManager = fragment.childFragmentManager
                // dismiss a detail dialog that is still shown
                val previous = fragmentManager.findFragmentByTag("DialogMediaInfoDetail")
                // show adds a new fragment each time, so dismissing any dialog still under the tag
                // leaves at most one detail dialog showing.
                if (previous != null && previous is DialogFragment) {
                    previous.dismiss()
                }
                MediaInfoDetailDialog(mediaInfo).show(fragment.childFragmentManager, "DialogMediaInfoDetail")
            }
            1 -> { // delete
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                // The dialog can't be dismissed by back or outside taps, so it closes only through
                // its buttons. The positive button's listener is handed the MediaInfo to act on.
                builder.setMessage(context.getString(R.string.confirm_delete_file_message))
                    .setNegativeButton(R.string.cancel_button_label, DialogClickListener(4))
                    .setPositiveButton(
                        R.string.ok_button_label,
                        MediaActionClickListener(0, mediaInfo)
                    )
                    .setCancelable(false)
                    .create()
                    .show()
            }
            2 -> {
                DownloadHistoryFragment.showMediaInfoDialog(fragment, mediaInfo)
            }
            else -> {
                DownloadHistoryFragment.showMediaInfoDialog(fragment, mediaInfo)
            }
        }
    }
}
