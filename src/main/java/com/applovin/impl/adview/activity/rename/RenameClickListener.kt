/*
 * Handles a click by its integer action code: code 0 hands the click to
 * FullscreenAdPresenter.onViewClicked, and any other code runs a rename. The rename reads the
 * typed name and checks it against a pattern. A bad name posts an error key to the dialog's
 * errorLiveData. A good name becomes a new file name that keeps the old extension, and a
 * NativeLoadTask built from it is queued on the download manager's callback executor. Each
 * constructor value must be of the type its branch casts it to, or onClick throws
 * ClassCastException.
 */
package com.applovin.impl.adview.activity.rename

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.applovin.impl.sdk.CoreSdk
import core.AppContextHolder
import app.media.dialog.MediaActionHandler
import app.media.dialog.RenameMediaDialog
import app.download.tasks.NativeLoadTask
import java.util.regex.Pattern

/**
 * 统一点击事件监听器
 */
class RenameClickListener(
    private val editText: Any?,      // UI组件（EditText/FullscreenAdPresenter）
    private val fragment: Any,       // Fragment引用（RenameMediaDialog/Activity）
    private val dialog: Any,         // Dialog引用（对话框/CoreSdk）
    private val action: Int          // 操作类型标识
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> FullscreenAdPresenter.onViewClicked(editText as FullscreenAdPresenter, fragment as Activity, dialog as CoreSdk, v)
            else -> {
                val editText = editText as EditText?
                val fragment = fragment as RenameMediaDialog
                val dialog = dialog as AlertDialog
                val input = editText?.text?.toString()

                // A null input, from a null EditText, does nothing at all, and no error is posted.
                if (input != null) {
                    // The anchors make the whole text match. An empty string fails because + needs
                    // at least one character, and "a.b" fails because a dot is not in the class.
                    if (!Pattern.compile("^[\\w\\s-_]+\$").matcher(input).find()) {
                        fragment.errorLiveData.value = "FILE_NAME_INVALID"
                    } else {
                        val downloadManager = AppContextHolder.getInstance().getDownloadManager()
                        // lastIndexOf gives -1 when there is no dot, so substring(0) keeps the
                        // whole name. For input "new", "clip.mp4" becomes "new.mp4", and "clip"
                        // becomes "new.clip".
                        val dotIndex = fragment.mediaInfo.fileName.lastIndexOf(".")
                        val suffix = fragment.mediaInfo.fileName.substring(dotIndex + 1)
                        val newPath = input + "." + suffix
                        val callback = MediaActionHandler(dialog, fragment, 1)
                        val info = fragment.mediaInfo
                        val task = NativeLoadTask(info, downloadManager, newPath, callback, 14)
                        // The task runs on the download manager's executor, not on the click
                        // thread.
                        downloadManager.callbackExecutor.execute(task)
                    }
                }
            }
        }
    }
}
