/*
 * Prepares a dialog when it is shown, by action code. Code 0 hands off to
 * PrivacyDialogPresenter.onDialogShown. Any other code wires up a rename dialog through views it
 * finds in the dialog's window, so it must run after the content exists. It stores the error view
 * on the RenameMediaDialog and fills the extension field from the current file name. Cancel gets
 * ActionClickListener code 11, which reaches that class's fallback branch and dismisses the
 * AlertDialog. OK gets RenameClickListener code 1, which validates the name and starts the rename.
 */
package com.applovin.impl.privacy.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog as CompatAlertDialog
import com.all.social.video.downloader.R
import com.applovin.impl.adview.activity.rename.RenameClickListener
import com.applovin.impl.ui.action.ActionClickListener
import app.media.dialog.RenameMediaDialog
import watchers.ViewTextWatcher

/**
 * 统一重命名对话框显示监听器
 * @description 对话框显示时初始化重命名相关的视图和回调
 */
class RenameDialogShowListener(
    private val target: Any,  // 依赖对象（PrivacyDialogPresenter/RenameMediaDialog）
    private val dialog: Dialog,  // 对话框对象
    private val action: Int  // 操作类型标识
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        when (action) {
            0 -> PrivacyDialogPresenter.onDialogShown(target as PrivacyDialogPresenter, dialog as AlertDialog, dialogInterface)
            else -> {
                val target = target as RenameMediaDialog
                val dialog = dialog as CompatAlertDialog
                // Each lookup returns null if the window or the view is missing, and every later
                // use is null-checked.
                target.errorView = dialog.window?.findViewById<TextView>(R.id.tvError)
                val editText = dialog.window?.findViewById<EditText>(R.id.editName)
                val tvOK = dialog.window?.findViewById<View>(R.id.tvOK)

                // 填充扩展名
                val editExtension = dialog.window?.findViewById<EditText>(R.id.editExtension)
                if (editExtension != null) {
                    // This uses the same rule as the rename: "clip.mp4" shows ".mp4", and a name
                    // with no dot shows "." followed by the whole name.
                    val dotIndex = target.mediaInfo.fileName.lastIndexOf(".")
                    editExtension.setText(".${target.mediaInfo.fileName.substring(dotIndex + 1)}")
                }
                // 按钮点击事件
                val tvCancel = dialog.window?.findViewById<View>(R.id.tvCancel)
                tvCancel?.setOnClickListener(ActionClickListener(dialog, 11))

                // The hint is the name without its extension; a name with no dot is shown whole.
                editText?.hint = target.mediaInfo.fileName.substringBeforeLast(".")
                editText?.addTextChangedListener(ViewTextWatcher(tvOK, 2))
                // If editName was not found, editText is null, and the rename listener then does
                // nothing on click.
                tvOK?.setOnClickListener(RenameClickListener(editText, target, dialog, 1))
            }
        }
    }
}
