/*
 * Exercises DownloadManager end to end against a local MockWebServer, an in-memory Room database
 * and a stub MediaStore provider. Room runs its work on the calling thread, while downloads run on
 * the manager's own single-thread executor. Each test therefore pumps the main looper through
 * idleUntil until a condition holds, and waits for readySource's task before it starts anything.
 */
package app.download

import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import androidx.room.Room
import com.video.downloader.data.AppDatabase
import media.MediaInfo
import notification.NotificationHelper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowNetworkInfo
import task.TaskState
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is started at construction so media() can build URLs; it is shut down after each
     * test.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Runs each task on the caller's thread, so Room writes are visible as soon as the call
     * returns.
     */
    private val direct = Executor { it.run() }
    private var inserted = 0L
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()

    /**
     * The device is on Wi-Fi, so the Wi-Fi-only setting lets downloads run, and its MediaStore takes
     * new entries under Download/ as a device's does (Robolectric's own refuses that folder for video).
     */
    @Before
    fun setUp() {
        // Only insert returns something useful: it appends the next counter value to the URI, so
        // each new entry gets a distinct content URI.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, ++inserted)
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED)
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    /**
     * Each test gets a fresh manager with its own background thread for downloads.
     */
    private fun manager() = DownloadManager(app, db, AppExecutors(Executors.newSingleThreadExecutor()))

    /**
     * The key doubles as the URL path, so the server sees /<key>.mp4, and each item gets its own
     * row and notification tag.
     */
    private fun media(key: String) = MediaInfo(key, "user", "", "", "instagram", server.url("/$key.mp4").toString(), "",
        "video/mp4", "HD", "", "", 0, -1, key)

    /** Runs the main looper until [done] holds, while the download runs on its own thread. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 10 s of wall-clock time instead of hanging; the assertions that follow
        // then report the failure.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads endCause straight from the table, which checks what was persisted rather than the
     * in-memory item.
     */
    private fun storedState(key: String): Int =
        db.query("SELECT endCause FROM media_info WHERE key = ?", arrayOf(key)).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun downloadsTheMediaIntoANewMediaStoreEntryAndStoresItsRow() {
        NotificationHelper(app)
        // 50 000 bytes in a repeating pattern, later compared byte for byte with what reached the
        // MediaStore stream.
        val body = ByteArray(50_000) { (it % 199).toByte() }
        server.enqueue(MockResponse().setBody(okio.Buffer().write(body)))
        val dm = manager()
        idleUntil { dm.readySource.task.isComplete }
        val item = media("p@1")

        dm.download(item, false)
        val output = ByteArrayOutputStream()
        // Registered after download(), which the test relies on to fill item.fileUri. It is
        // registered before the looper is pumped, so the written bytes land in output.
        shadowOf(app.contentResolver).registerOutputStream(Uri.parse(item.fileUri), output)
        idleUntil { item.isCompleted() }

        assertTrue(body.contentEquals(output.toByteArray()))
        // Expects the platform name, then 8 and 6 digits, then .mp4; the assertion message shows
        // the actual name on failure.
        assertTrue(item.fileName, item.fileName.matches(Regex("instagram_\\d{8}_\\d{6}\\.mp4")))
        assertEquals(TaskState.COMPLETED.ordinal, storedState("p@1"))
        assertEquals(listOf(item), dm.allMedia.d())
        val notifications = app.getSystemService(NotificationManager::class.java)
        // The notification is tagged with the media key and uses id 1 for completion, while
        // failures use id 2 below.
        assertEquals(item.fileName, shadowOf(notifications).getNotification("p@1", 1).extras.getString("android.title"))
    }

    /** Each failed download's Retry action carries its own key, not the first failure's. */
    @Test
    fun eachFailedNotificationRetriesItsOwnDownload() {
        NotificationHelper(app)
        // One 404 for each of the two downloads, served in order.
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(404))
        val dm = manager()
        idleUntil { dm.readySource.task.isComplete }
        val first = media("a")
        val second = media("b")
        dm.download(first, true)
        // The second download starts only after the first has failed, so the two requests take the
        // 404s in sequence.
        idleUntil { first.state == TaskState.FAILED.ordinal }
        dm.download(second, true)
        idleUntil { second.state == TaskState.FAILED.ordinal }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        for (key in listOf("a", "b")) {
            // actions[0] is expected to be Retry, and its intent must carry this key as the
            // notification tag.
            val retry = notifications.getNotification(key, 2).actions[0].actionIntent
            assertEquals(key, shadowOf(retry).savedIntent.getStringExtra("android.intent.extra.NOTIFICATION_TAG"))
        }
    }

    /** On the next start, a pending download whose row is unfinished starts again; a finished one is dropped. */
    @Test
    fun pendingDownloadsResumeOnceTheStoredMediaLoad() {
        // Both rows already have file names and URIs; only their stored states differ.
        val unfinished = media("u").apply { fileName = "u.mp4"; fileUri = "file://" + app.cacheDir + "/u.mp4"; state = TaskState.FAILED.ordinal }
        val finished = media("f").apply { fileName = "f.mp4"; fileUri = "file://" + app.cacheDir + "/f.mp4"; state = TaskState.COMPLETED.ordinal }
        db.mediaInfoDao().insert(listOf(unfinished, finished))
        app.getSharedPreferences("download_pref", Context.MODE_PRIVATE).edit()
            .putStringSet("pending_download", setOf("u", "f")).commit()
        server.enqueue(MockResponse().setBody("video"))

        val dm = manager()
        idleUntil { dm.readySource.task.isComplete }
        // Triggers the resume of the pending keys read from download_pref.
        dm.onLoaded()

        // f is dropped from both the pending keys and the tasks because its row is COMPLETED.
        assertEquals(listOf("u"), dm.pendingKeys)
        assertEquals(setOf("u"), dm.tasks.keys)
        idleUntil { storedState("u") == TaskState.COMPLETED.ordinal }
        // Confirms that the resumed download fetched u's own URL.
        assertEquals("/u.mp4", server.takeRequest().path)
    }
}
