/*
 * Handles a dialog button by its action code. Codes 0, 1 and 2 forward the dialog and button index
 * to static handlers, casting target to the type each one expects. Any other code treats target as
 * a HomeFragment. When that fragment is attached, it dismisses the dialog and launches the
 * fragment's filePickerLauncher with the write-storage permission string.
 */
package com.applovin.impl.mediation.debugger

import android.content.DialogInterface
import android.net.Uri
import com.applovin.impl.privacy.dialog.PrivacyUriHandler
import com.applovin.impl.sdk.prompt.ConfirmationPrompt
import ui.HomeFragment

/**
 * 统一对话框点击监听器
 */
class DebuggerDialogClickListener(
    private val target: Any,         // 依赖对象（DebuggerDialogHelper/Uri/Runnable/HomeFragment）
    private val action: Int          // 对话框操作类型
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> DebuggerDialogHelper.handleDialogClick(target as DebuggerDialogHelper, dialog, which)
            1 -> PrivacyUriHandler.openUri(target as Uri, dialog, which)
            2 -> ConfirmationPrompt.runOnConfirm(target as Runnable, dialog, which)
            else -> {
                val fragment = target as HomeFragment
                // A null context means the fragment is detached, so the click is ignored and the
                // dialog stays open.
                if (fragment.context != null) {
                    dialog.dismiss()
                    val launcher = fragment.filePickerLauncher
                    // If the launcher is null, the dialog is still dismissed but nothing is
                    // launched.
                    launcher?.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }
        }
    }
}
