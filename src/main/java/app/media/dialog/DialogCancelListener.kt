package app.media.dialog

import android.content.DialogInterface
import app.ui.DialogResultListener

/**
 * kind is stored but never read here; a cancel reports the same result for every kind.
 */
class DialogCancelListener(callback: DialogResultListener?, val kind: Int): DialogInterface.OnCancelListener {

    val callback: ((DialogInterface, Boolean) -> Unit)? = callback

    override fun onCancel(dialogInterface: DialogInterface) {
        // a cancel always reports a negative result, whatever the kind
        callback?.invoke(dialogInterface, false)
    }
}
