package app.download

import media.MediaInfo

/** Kind 0 tells the listener that one media item changed; kind 1 follows the deletion of its row. */
class MediaStatusRunnable(val manager: DownloadManager, val mediaInfo: MediaInfo, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            manager.listener?.invoke(mediaInfo)
        } else {
            // The row is gone: the file goes too, and the item leaves the stored list.
            DownloadManager.deleteFile(mediaInfo)
            val all = manager.allMedia.d()
            // Published again only when the item was in the list; remove matches by MediaInfo
            // equality.
            if (all != null && all.remove(mediaInfo)) manager.allMedia.i(all)
        }
    }
}
