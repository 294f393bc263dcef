// Stand-in for the AppLovin mediation debugger's dialog helper (internal, not served): a button
// closes the dialog.
package com.applovin.impl.mediation.debugger

import android.content.DialogInterface

class DebuggerDialogHelper {
    companion object {
        @JvmStatic
        fun handleDialogClick(helper: DebuggerDialogHelper, dialog: DialogInterface, which: Int) = dialog.dismiss()
    }
}
