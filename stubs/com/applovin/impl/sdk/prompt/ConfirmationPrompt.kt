// Stand-in for an AppLovin SDK confirmation prompt (internal, not served): the positive button
// runs the confirmed action.
package com.applovin.impl.sdk.prompt

import android.content.DialogInterface

class ConfirmationPrompt {
    companion object {
        @JvmStatic
        fun runOnConfirm(action: Runnable, dialog: DialogInterface, which: Int) {
            if (which == DialogInterface.BUTTON_POSITIVE) action.run()
        }
    }
}
