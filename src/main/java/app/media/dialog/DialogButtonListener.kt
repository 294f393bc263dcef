/*
 * Reports a dialog button press to the optional callback as true for kinds 0, 2 and 4 and false
 * for any other kind, whichever button.
 */
package app.media.dialog

import android.content.DialogInterface
import app.ui.DialogResultListener

class DialogButtonListener(callback: DialogResultListener?, val kind: Int): DialogInterface.OnClickListener {

    val callback: ((DialogInterface, Boolean) -> Unit)? = callback

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (kind) {
            0, 2, 4 -> callback?.invoke(dialogInterface, true)
            else -> callback?.invoke(dialogInterface, false)
        }
    }

}
