/*
 * Runs a DownloadTask against a local MockWebServer and records each state the task reports, with
 * its message, into a shared list. Both executors run work inline on the calling thread, so
 * start() and retry() return only after the task has finished, and the reports can be checked at
 * once. Each test writes into a fresh temp file that is given to the media as its file URI. The
 * tests cover a full download with its byte counts, an HTTP error followed by a retry, and the
 * Wi-Fi-only rule on a mobile network.
 */
package task

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import media.MediaInfo
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {
    private val server = MockWebServer()
    /**
     * Runs each Runnable on the caller's thread, which makes the task synchronous inside a test.
     */
    private val direct = Executor { it.run() }
    /**
     * Filled by the task's listener in call order, so a list holding one COMPLETED entry proves
     * that no FAILED report came before it.
     */
    private val reports = ArrayList<Pair<TaskState, String?>>()
    private lateinit var output: File

    @Before
    fun setUp() {
        server.start()
        output = File(Files.createTempDirectory("dl").toFile(), "video.mp4")
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun task(path: String, wifiOnly: Boolean = false): DownloadTask {
        val media = MediaInfo("p@1", "user", "", "", "instagram", server.url(path).toString(), "",
            "video/mp4", "HD", "", "", 0, -1, "p@1")
        media.fileUri = Uri.fromFile(output).toString()
        // The same inline executor is passed twice, so no work is left on another thread when
        // start returns.
        return DownloadTask(RuntimeEnvironment.getApplication(), direct, direct, media, wifiOnly) { _, state, message ->
            reports.add(state to message)
        }
    }

    @Test
    fun downloadsTheUrlIntoTheOutputUriWithProgress() {
        // Values 0 to 250 repeat through the body, so the contentEquals check below catches a
        // shifted or dropped range.
        val body = ByteArray(100_000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(okio.Buffer().write(body)))
        val task = task("/v.mp4")
        task.start()
        assertEquals(listOf(TaskState.COMPLETED to null), reports)
        assertTrue(body.contentEquals(output.readBytes()))
        // The bytes counted across all parts and the task's total size must both equal the 100,000
        // body bytes, and that size is also written back into the media.
        assertEquals(100_000L, task.parts.sumOf { it.getDownloadedBytes() })
        assertEquals(100_000L, task.getTotalSize())
        assertEquals(100_000L, task.mediaInfo.size)
    }

    @Test
    fun anHttpErrorFailsTheTaskAndRetryFetchesAgain() {
        server.enqueue(MockResponse().setResponseCode(404))
        // Only the second request gets this body: start receives the 404 and retry receives "ok".
        server.enqueue(MockResponse().setBody("ok"))
        val task = task("/gone.mp4")
        task.start()
        assertEquals(listOf(TaskState.FAILED to "http_404"), reports)
        task.retry()
        assertEquals(TaskState.COMPLETED, task.state)
        assertEquals("ok", output.readText())
    }

    @Test
    fun wifiOnlyOnAMeteredNetworkFailsWithoutFetching() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java)
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(
            org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE,
                0, true, android.net.NetworkInfo.State.CONNECTED
            )
        )
        task("/v.mp4", wifiOnly = true).start()
        assertEquals(listOf(TaskState.FAILED to "network_policy_exception"), reports)
        // Zero requests shows that the network check comes before any connection to the server.
        assertEquals(0, server.requestCount)
    }
}
