/*
 * Runs one of three UI actions on the thread that executes it, picked by kind: showing a
 * cancelable update dialog on MainActivity, pasting the clipboard into HomeFragment, or hiding a
 * progress bar. action holds the target and is cast per kind, so a mismatched target throws
 * ClassCastException.
 */
package app.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.all.social.video.downloader.R
import com.applovin.impl.privacy.dialog.PrivacyDialogClickListener
import com.video.downloader.activity.MainActivity
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import kotlin.jvm.internal.Ref
import ui.HomeFragment
import util.DialogPresenter

class ActionRunnable(
    action: Any?,
    kind: Int,
) : Runnable {
    val action: Any? = action
    val kind: Int = kind

    override fun run() {
        when (this.kind) {
            0 -> {
                val activity: MainActivity = this.action as MainActivity
                // The click listener is built before the dialog exists, so it gets this holder and
                // reads the dialog from it when clicked.
                val dialogRef: Ref.ObjectRef<AlertDialog> = Ref.ObjectRef<AlertDialog>()
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.popup_big_update_title)
                builder.setMessage(R.string.popup_big_update_msg)
                builder.setPositiveButton(
                    R.string.ok_button_label,
                    PrivacyDialogClickListener(dialogRef, activity, 1),
                    ).setCancelable(true)
                val dialog: AlertDialog = builder.create()
                // Filled right after create and before show, so the dialog is in the holder by the
                // time any click can happen.
                dialogRef.element = dialog
                DialogPresenter.show(dialog)
                return
            }
            1 -> {
                val fragment: HomeFragment = this.action as HomeFragment
                // The runnable may run after the fragment has left the screen; pasting happens
                // only while it is attached, resumed and visible.
                if (fragment.activity != null && fragment.isResumed && !fragment.isHidden) {
                    fragment.pasteFromClipboard()
                }
                return
            }
            else -> {
                val progressBar: MaterialProgressBar = this.action as MaterialProgressBar
                progressBar.setVisibility(View.GONE)
            }
        }
    }
}
