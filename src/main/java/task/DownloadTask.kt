/*
 * Downloads a media item's video or audio URL into its fileUri and reports each state change.
 * start() sets RUNNING and queues run() on executor. run() applies the metered-network rule,
 * fetches each part in turn, stores the byte count in mediaInfo.size and reports COMPLETED, or
 * FAILED on an exception unless the task was cancelled. cancel() and release() can come from other
 * threads, so state, cancelled and each part's call are volatile.
 */
package task

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong
import media.MediaInfo
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches the media's URL over HTTP into the output URI stored in [MediaInfo.fileUri]. The work runs
 * on [executor]; state changes reach [listener] on [callbackExecutor]. With [wifiOnly] set, a metered
 * network fails the task with "network_policy_exception" before anything is fetched.
 */
class DownloadTask(
    val context: Context,
    val executor: Executor,
    val callbackExecutor: Executor,
    val mediaInfo: MediaInfo,
    val wifiOnly: Boolean,
    private var listener: ((MediaInfo, TaskState, String?) -> Unit)?
) {
    /** One fetched stream and its progress. */
    inner class Part(val url: String) {
        /**
         * Reset to 0 at the start of each fetch, so a retried part counts from zero again.
         */
        val downloaded = AtomicLong(0)

        @Volatile
        var total = -1L

        @Volatile
        var call: Call? = null

        fun getDownloadedBytes(): Long = downloaded.get()

        fun cancel() {
            // Setting the task-wide flag lets run() tell a cancel from a real failure.
            cancelled = true
            call?.cancel()
        }
    }

    @Volatile
    var state = TaskState.PENDING

    @Volatile
    private var cancelled = false

    val parts = listOf(Part(if (mediaInfo.isVideo()) mediaInfo.videoUrl else mediaInfo.audioUrl))

    fun getTotalSize(): Long {
        var total = 0L
        for (part in parts) {
            // One part with an unknown length makes the whole total fall back to mediaInfo.size,
            // for example before any response.
            if (part.total < 0) return mediaInfo.size
            total += part.total
        }
        return total
    }

    fun start() {
        cancelled = false
        state = TaskState.RUNNING
        executor.execute { run() }
    }

    /** Starts again a task that failed or was cancelled. */
    fun retry() {
        if (state == TaskState.FAILED || state == TaskState.CANCELLED) start()
    }

    /** Starts again a task that is not running and not done. */
    fun resume() {
        // Unlike retry, this also starts a PENDING task.
        if (state != TaskState.RUNNING && state != TaskState.COMPLETED) start()
    }

    fun cancel() {
        parts.forEach { it.cancel() }
        // A completed task keeps its state; otherwise CANCELLED is reported at once, before run()
        // notices.
        if (state != TaskState.COMPLETED) report(TaskState.CANCELLED, null)
    }

    /** Stops the task and reports nothing more. */
    fun release() {
        // Clearing the listener first means the cancel below changes state but reports nothing.
        listener = null
        cancel()
    }

    private fun run() {
        if (wifiOnly && isMetered()) {
            report(TaskState.FAILED, "network_policy_exception")
            return
        }
        try {
            for (part in parts) fetch(part)
            // The counted bytes replace any size known before.
            mediaInfo.size = parts.sumOf { it.downloaded.get() }
            report(TaskState.COMPLETED, null)
        } catch (e: Exception) {
            // A cancelled task was reported by cancel().
            if (!cancelled) report(TaskState.FAILED, e.message)
        }
    }

    private fun fetch(part: Part) {
        part.downloaded.set(0)
        val call = client.newCall(Request.Builder().url(part.url).build())
        part.call = call
        // Covers a cancel that came before part.call was set: the cancelled call makes execute
        // throw, and run() then stays silent.
        if (cancelled) call.cancel()
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("http_" + response.code)
            val body = response.body!!
            part.total = body.contentLength()
            val uri = Uri.parse(mediaInfo.fileUri)
            // file URIs are written directly; other URIs go through the content resolver, whose
            // null stream fails the task.
            val output = if ("file" == uri.scheme) FileOutputStream(File(uri.path!!))
            else context.contentResolver.openOutputStream(uri) ?: throw IOException("no output")
            output.use { out ->
                body.byteStream().use { input ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        part.downloaded.addAndGet(read.toLong())
                    }
                }
            }
        }
    }

    private fun isMetered(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager != null && manager.isActiveNetworkMetered
    }

    private fun report(newState: TaskState, message: String?) {
        state = newState
        val target = listener ?: return
        // The listener was read once above, so a release() after that point does not stop this
        // callback.
        callbackExecutor.execute { target(mediaInfo, newState, message) }
    }

    companion object {
        val client = OkHttpClient()
    }
}
