/*
 * Drives one end-to-end run under Robolectric. It serves a JSON media page and a 4096-byte video
 * from LocalSites, types a reel link on Home and presses download. It then waits for the quality
 * sheet, picks its only entry through HomeRun.pick, and polls the app database until that entry's
 * media_info row reports completion. Finally it checks the stored bytes, the task list and the
 * notification title; the @After method stops the sites even when an assertion fails.
 */
package ui

import android.app.NotificationManager
import android.net.Uri
import adapter.DownloadMediaInfoTaskAdapter
import app.media.dialog.DownloadQualitySheet
import com.video.downloader.VideoDownloaderApplication
import media.MediaUtils
import media.parse.LocalSites
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import task.TaskState
import ui.HomeRun.LocalMediaStore
import ui.HomeRun.until

/**
 * A link typed on Home becomes a file: the site's page and the video come from the local sites on
 * loopback (LocalSites), with the hosts unchanged.
 */
@RunWith(RobolectricTestRunner::class)
class LinkToFileTest {
    private val sites = LocalSites()

    @After
    fun stopSites() = sites.stop()

    @Test
    fun typedInstagramLinkIsCheckedListedAndDownloadedToStorage() {
        sites.start()
        // Each byte is its index cut to eight bits, so the pattern 0..255 repeats 16 times; a
        // truncated or reordered copy fails assertArrayEquals below.
        val video = ByteArray(4096) { it.toByte() }
        sites.pages["www.instagram.com/reel/ABC123/?__a=1&__d=dis"] = MockResponse().setBody("""{"graphql":{"shortcode_media":
            {"shortcode":"ABC123","video_url":"https://cdn.instagram.com/clip.mp4","display_url":"https://cdn.instagram.com/t.jpg",
            "owner":{"id":"1","username":"someone","profile_pic_url":"https://cdn.instagram.com/p.jpg"},
            "edge_media_to_caption":{"edges":[{"node":{"text":"a caption"}}]},"dimensions":{"width":1080,"height":1920}}}}""")
        sites.pages["cdn.instagram.com/clip.mp4"] = MockResponse().setBody(Buffer().write(video))
        // commit writes synchronously, so the Wi-Fi-only setting is false before Home starts.
        MediaUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_download_with_wifi_only", false).commit()
        val (activity, home) = HomeRun.start()
        val fm = activity.supportFragmentManager
        val shown = HomeRun.shownTags(fm)

        home.binding.inputUrl.setText("https://www.instagram.com/reel/ABC123/")
        home.binding.fabDownload.performClick()
        until { fm.findFragmentByTag("BottomSheetDownload") != null }
        // The filter drops any other tags, but the order still must be the check-progress dialog
        // first, then the sheet.
        assertEquals(listOf("CheckURLProgress", "BottomSheetDownload"), shown.filter { it == "CheckURLProgress" || it == "BottomSheetDownload" })
        val sheet = fm.findFragmentByTag("BottomSheetDownload") as DownloadQualitySheet
        assertEquals(listOf("https://cdn.instagram.com/clip.mp4"), sheet.mediaInfos.map { it.videoUrl })

        HomeRun.pick(sheet)
        val item = sheet.mediaInfos[0]
        val db = VideoDownloaderApplication.instance.database.openHelper.readableDatabase
        // Queries SQLite afresh on each call so the poll sees the latest write; null means no row
        // exists yet for the key.
        fun row(): Pair<Int, String>? = db.query("SELECT endCause, localUri FROM media_info WHERE `key` = ?", arrayOf(item.key)).use {
            if (it.moveToFirst()) it.getInt(0) to it.getString(1) else null
        }
        // endCause holds an enum ordinal, so reordering TaskState changes which stored value
        // counts as completed.
        until { row()?.first == TaskState.COMPLETED.ordinal }
        val (state, uri) = row()!!
        assertEquals(TaskState.COMPLETED.ordinal, state)
        // The last path segment of localUri names the file in LocalMediaStore; getValue throws if
        // nothing was stored under it.
        assertArrayEquals(video, LocalMediaStore.files.getValue(Uri.parse(uri).lastPathSegment!!).readBytes())
        assertTrue((home.binding.rvList.adapter as DownloadMediaInfoTaskAdapter).items.any { it.key == item.key })
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // The notification is looked up by tag item.key and id 1, and its title must be the item's
        // file name.
        assertEquals(item.fileName, notifications.getNotification(item.key, 1).extras.getString("android.title"))
    }
}
