package app.download

import media.MediaInfo
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Asks the server for the size of one quality of the quality sheet (a HEAD request for its video,
 * else its audio) and hands it to the listener; an unknown size is -1.
 */
class FileSizeTask(
    val listener: (Long) -> Unit,
    val downloadManager: DownloadManager,
    val mediaInfo: MediaInfo
) : Runnable {
    override fun run() {
        val url = if (mediaInfo.isVideo()) mediaInfo.videoUrl else mediaInfo.audioUrl
        val size = try {
            // A missing or non-numeric Content-Length gives -1, and so does any failure of the
            // request.
            OkHttpClient().newCall(Request.Builder().url(url).head().build()).execute().use {
                it.header("Content-Length")?.toLongOrNull() ?: -1L
            }
        } catch (t: Throwable) {
            -1L
        }
        // Called on the thread that ran this task, not on the main thread.
        listener(size)
    }
}
