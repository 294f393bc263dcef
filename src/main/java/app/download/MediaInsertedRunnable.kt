package app.download

import com.google.android.gms.internal.ads.rn
import com.google.common.util.concurrent.ListenableFuture
import media.MediaInfo

/**
 * Kind 8: once a new media row is inserted, the item joins the stored list (newest first) and its
 * download starts. A failed insert starts nothing.
 */
class MediaInsertedRunnable(
    val future: ListenableFuture<*>,
    val manager: DownloadManager,
    val mediaInfo: MediaInfo,
    val forceDownload: Boolean,
    val kind: Int
) : Runnable {
    override fun run() {
        try {
            // Blocks until the insert completes, so this must run where waiting is acceptable.
            future.get()
        } catch (e: Exception) {
            rn.v("insert media err: " + e.message)
            return
        }
        // Index 0 keeps the list newest first; the same list object is published again.
        val all = manager.allMedia.d() ?: ArrayList()
        all.add(0, mediaInfo)
        manager.allMedia.i(all)
        manager.startTask(mediaInfo, forceDownload)
    }
}
