package loader

import app.download.DownloadManager
import com.google.android.gms.internal.ads.rn
import com.google.common.util.concurrent.ListenableFuture
import media.MediaInfo

/**
 * Runs when the startup query of every media row is done: the rows become allMedia and
 * readySource completes, so the waiting activity can resume pending downloads.
 */
class MediaLoadListener(val future: ListenableFuture<*>, val manager: DownloadManager, val kind: Int) : Runnable {
    override fun run() {
        try {
            @Suppress("UNCHECKED_CAST")
            manager.allMedia.i(future.get() as ArrayList<MediaInfo>)
        } catch (e: Exception) {
            rn.v("load media err: " + e.message)
        }
        // Runs even after a failed query, so waiters never hang; allMedia then keeps its old
        // value, and trySetResult does not throw if the task is already complete.
        manager.readySource.trySetResult(Unit)
    }
}
