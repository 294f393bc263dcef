package util

import android.app.Dialog

/** Shows the dialogs that the app builds outside a DialogFragment. */
object DialogPresenter {
    /**
     * Only shows the dialog; building and dismissing it stay with the caller.
     */
    fun show(dialog: Dialog) = dialog.show()
}
