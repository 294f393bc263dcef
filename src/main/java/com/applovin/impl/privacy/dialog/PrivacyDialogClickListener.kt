/*
 * Handles a dialog button by its action code. Code 0 passes the click, with its Uri, to
 * PrivacyUriHandler.openUriFromDialog. Any other code treats target as a Ref.ObjectRef that may
 * hold a Dialog and argument as the MainActivity. It dismisses that dialog only while the dialog's
 * host activity is usable. It then calls showTutorial in every case.
 */
package com.applovin.impl.privacy.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.net.Uri
import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Ref

/**
 * 统一隐私对话框点击监听器
 *
 * @param target 依赖对象（PrivacyUriHandler/Ref.ObjectRef）
 * @param argument 附加参数（Uri/MainActivity）
 * @param action 操作类型
 */
class PrivacyDialogClickListener(
    private val target: Any,
    private val argument: Any,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, v: Int) {
        when (action) {
            // 0-隐私相关点击处理
            0 -> PrivacyUriHandler.openUriFromDialog(target as PrivacyUriHandler, argument as Uri, dialog, v)
            else -> {
                val ref = target as Ref.ObjectRef<*>
                val activity = argument as MainActivity
                // The element is read at click time, so the reference can be filled in after this
                // listener is built. If it is still null, dismissal is skipped.
                val obj = ref.element
                if (obj != null) {
                    val adDetectionDialog = obj as Dialog
                    val context = adDetectionDialog.context
                    if (context != null) {
                        // Activity is checked first because an Activity is itself a
                        // ContextWrapper. Only one level of wrapping is unwrapped, and if no
                        // Activity is found the result is null.
                        val activity2 = if (context is Activity) context else if (context is ContextWrapper) context.baseContext.takeIf { it is Activity } as? Activity else null
                        // 仅在宿主 Activity 仍有效时关闭对话框
                        if (activity2 == null || !activity2.isDestroyed && !activity2.isFinishing) {
                            // When no activity could be found, activity2 is null and the dialog is
                            // dismissed anyway.
                            adDetectionDialog.dismiss()
                        }
                    }
                }
                // This runs whether or not a dialog was present or dismissed.
                activity.showTutorial()
            }
        }
    }
}
