/*
 * Builds an in-memory Room AppDatabase whose queries and transactions run on the calling thread.
 * It inserts two media rows through MediaInfoTransaction and updates one of them. The rows are
 * then read back by column name with raw SQL, and finally deleted through the DAO.
 */
package com.video.downloader.data

import androidx.room.Room
import media.MediaInfo
import media.MediaInfoTransaction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Runs each task at once on the caller's thread, so Room's background work is done before the
     * next assertion and no waiting is needed.
     */
    private val direct = Executor { it.run() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor(direct).setTransactionExecutor(direct).build()
    private val dao = db.mediaInfoDao()

    /**
     * Only the key, the video URL and the last field vary with the key; the rest is fixed so the
     * expected row can list it.
     */
    private fun media(key: String) = MediaInfo(key, "user", "avatar", "caption", "twitter", "https://v/$key.mp4", "",
        "video/mp4", "HD", "720x1280", "thumb", 12, -1, "status@$key")

    /** The rows keep the 18 columns that the stored "all media" query reads back, newest first. */
    @Test
    fun rowsAreWrittenUpdatedAndDeletedUnderTheQueriedColumns() {
        val first = media("a")
        val second = media("b")
        first.timestamp = 1
        second.timestamp = 2
        // Both rows go in here; the cursor count of 2 below shows it.
        MediaInfoTransaction(dao, listOf(first, second), 0).call()
        second.fileName = "twitter_1.mp4"
        second.fileUri = "file:///d/twitter_1.mp4"
        second.state = 2
        second.size = 99
        // With `second` and 2, the call reports 1 changed row. The row read below shows the
        // updated values stored: size 99 as totalLength, state 2 as endCause, and fileUri as
        // localUri.
        assertEquals(1, MediaInfoTransaction(dao, listOf(second), 2).call())

        db.query("SELECT * FROM media_info ORDER BY timestamp DESC", null).use { cursor ->
            val columns = listOf("key", "author", "authorProfileUrl", "caption", "source", "videoUrl", "audioUrl",
                "type", "qualityLabel", "resolutionLabel", "thumbnail", "duration", "timestamp", "totalLength",
                "endCause", "fileName", "mediaSourceFrom", "localUri")
            // With timestamps 1 and 2 in descending order, the first row is `second`.
            cursor.moveToFirst()
            // Every column is read as a string, so numbers come back as text: duration 12 as "12",
            // timestamp 2 as "2".
            val row = columns.map { cursor.getString(cursor.getColumnIndexOrThrow(it)) }
            assertEquals(listOf("b", "user", "avatar", "caption", "twitter", "https://v/b.mp4", "", "video/mp4", "HD",
                "720x1280", "thumb", "12", "2", "99", "2", "twitter_1.mp4", "status@b", "file:///d/twitter_1.mp4"), row)
            assertEquals(2, cursor.count)
        }

        // deleteAll returns a future; get() blocks until it gives the count, 2 for both rows.
        assertEquals(2, dao.deleteAll(listOf(first, second)).get())
        db.query("SELECT COUNT(*) FROM media_info", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }
}
