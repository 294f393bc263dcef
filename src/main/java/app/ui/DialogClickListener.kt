/*
 * Dismisses the dialog on every button press, and only for action 2 also removes all selected
 * media from the download manager. It first cancels their running tasks, then drops them from the
 * task map and the download queue, and finally deletes them from the database.
 */
package app.ui

import android.content.DialogInterface
import core.AppContextHolder
import media.MediaInfo
import listener.MediaDeleteListener

class DialogClickListener(private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()

                val downloadManager = AppContextHolder.get().downloadManager()
                // This is null when allMedia has no value yet. Only items whose isSelected is true
                // are kept, so an empty selection skips the whole branch.
                val selectedMedia = downloadManager.allMedia.value
                    ?.filter(MediaInfo::isSelected)

                if (!selectedMedia.isNullOrEmpty()) {
                    // All cancels run in their own pass before any removal. A key with no task is
                    // skipped by the safe call.
                    for (mediaInfo in selectedMedia) {
                        val task = downloadManager.tasks[mediaInfo.key]
                        task?.cancel()
                    }
                    for (mediaInfo in selectedMedia) {
                        downloadManager.tasks.remove(mediaInfo.key)
                        val downloadQueue = downloadManager.downloadQueue
                        // Entries are matched by equals against the MediaInfo. A result of -1 (not
                        // found) or null (no queue or value) is guarded below.
                        val indexOf = downloadQueue?.value?.indexOfFirst { dl ->
                            dl == mediaInfo
                        }
                        if (indexOf != null && indexOf >= 0)
                            downloadQueue?.value?.removeAt(indexOf)
                    }
                    // The listener gets the same selected list and is registered to run on
                    // workExecutor.
                    downloadManager.database.mediaInfoDao()
                        .deleteAll(selectedMedia)
                        .addListener(MediaDeleteListener(selectedMedia, downloadManager, 8), downloadManager.workExecutor)
                }
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
