/*
 * Follows one download picked from Home through the rows that show it, on Home's list and in
 * History, while the local site streams the video slowly enough to watch it run. pickReel serves
 * an Instagram reel JSON, a PNG for thumbnails and a throttled video. It then types the link, taps
 * download and returns the quality sheet. The tests pick the sheet's first quality and read
 * progress from the app's download manager. They also check the rows' bars and thumbnails and the
 * details dialog.
 */
package ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media.dialog.DownloadQualitySheet
import app.media.dialog.MediaInfoDetailDialog
import app.ui.DownloadHistoryFragment
import com.all.social.video.downloader.R
import core.AppContextHolder
import media.MediaUtils
import media.parse.LocalSites
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import task.TaskState
import ui.HomeRun.until
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** The rows of a download started from Home, on Home and in History: its progress, its thumbnail, its file's duration. */
@RunWith(RobolectricTestRunner::class)
class DownloadRowsTest {
    private val sites = LocalSites()
    /**
     * Video length in bytes. At 4,096 bytes per 100 ms it arrives in 59 chunks, about 5.9 s, so
     * the download can be seen mid-way.
     */
    private val size = 240_000

    @After
    fun stopSites() = sites.stop()

    /** Home with the Instagram reel [code] (no duration given) whose video the local site sends 4 KB each 100 ms. */
    private fun pickReel(code: String): Pair<HomeFragment, DownloadQualitySheet> {
        sites.start()
        // A blank 40 by 40 PNG, used as both the display image and the profile picture.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // The key is the JSON address the reel's check requests, without its scheme. The reply
        // gives a video URL but no duration.
        sites.pages["www.instagram.com/reel/$code/?__a=1&__d=dis"] = MockResponse().setBody("""{"graphql":{"shortcode_media":
            {"shortcode":"$code","video_url":"https://cdn.instagram.com/slow.mp4","display_url":"https://cdn.instagram.com/t.png",
            "owner":{"id":"1","username":"someone","profile_pic_url":"https://cdn.instagram.com/t.png"},
            "edge_media_to_caption":{"edges":[{"node":{"text":"a caption"}}]},"dimensions":{"width":1080,"height":1920}}}}""")
        sites.pages["cdn.instagram.com/t.png"] = MockResponse().setBody(Buffer().write(png))
        sites.pages["cdn.instagram.com/slow.mp4"] = MockResponse().setBody(Buffer().write(ByteArray(size)))
            .throttleBody(4_096, 100, TimeUnit.MILLISECONDS)
        // Wi-Fi only is off, so the download starts on whatever network the host reports.
        MediaUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("pref_download_with_wifi_only", false).commit()
        val (activity, home) = HomeRun.start()
        home.binding.inputUrl.setText("https://www.instagram.com/reel/$code/")
        home.binding.fabDownload.performClick()
        // The link check runs on other threads, and the sheet appears once it has finished.
        until { activity.supportFragmentManager.findFragmentByTag("BottomSheetDownload") != null }
        return home to HomeRun.sheet(activity)!!
    }

    /**
     * Goes through HomeRun.row, which lays out the list first and throws if no row shows the file
     * name.
     */
    private fun bar(list: RecyclerView, fileName: String) = HomeRun.row(list, fileName).findViewById<MaterialProgressBar>(R.id.pbProgress)

    private fun openHistory(home: HomeFragment): DownloadHistoryFragment {
        home.binding.btnHistory.performClick()
        val fm = home.parentFragmentManager
        // The fragment can be found before its adapter holds the download, so the wait is on the
        // items.
        until { (fm.findFragmentByTag("FragmentDownloadedHistory") as? DownloadHistoryFragment)?.adapter?.items?.isNotEmpty() == true }
        return fm.findFragmentByTag("FragmentDownloadedHistory") as DownloadHistoryFragment
    }

    @Test
    fun runningDownloadsBarMovesOnHomeAndInHistoryAndGoesWhenComplete() {
        val (home, sheet) = pickReel("SLOW1")
        HomeRun.pick(sheet)
        val item = sheet.mediaInfos[0]
        val dm = AppContextHolder.instance().downloadManager()
        // Waits for a download that is partly done, under half of the 240,000 bytes, so the bar
        // has room to move.
        until { dm.getDownloadedBytes(item) in 1 until size / 2 }
        val first = bar(home.binding.rvList, item.fileName)
        assertEquals(View.VISIBLE, first.visibility)
        // The bar's value in percent when first seen.
        val before = first.progress
        // Waits for more than ten further percent. With before at 20, the bytes must reach 31
        // percent, which is 74,400 of 240,000.
        until { dm.getDownloadedBytes(item) * 100 / size > before + 10 }
        // Gives the main looper half a second so the row can show the newer value.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertTrue(bar(home.binding.rvList, item.fileName).progress > before)

        // The same running download must also show its bar in History.
        val history = openHistory(home)
        assertEquals(View.VISIBLE, bar(history.binding.rvList, item.fileName).visibility)
        until { history.adapter.items.first().state == TaskState.COMPLETED.ordinal }
        // A completed row hides its bar.
        assertEquals(View.GONE, bar(history.binding.rvList, item.fileName).visibility)
    }

    /** A running download keeps its place in the queue, and its row on Home, through two rotations. */
    @Test
    fun runningDownloadStaysQueuedThroughTwoRotations() {
        val (_, sheet) = pickReel("SLOW3")
        HomeRun.pick(sheet)
        val item = sheet.mediaInfos[0]
        val dm = AppContextHolder.instance().downloadManager()
        until { dm.getDownloadedBytes(item) > 0 }
        repeat(2) {
            // recreate destroys and rebuilds the activity as a rotation does, and idling lets the
            // new Home rebuild its list.
            HomeRun.controller.recreate()
            HomeRun.idle()
        }
        // Neither recreation dropped the download from the queue.
        assertTrue(dm.downloadQueue.d()!!.contains(item))
        // The row is looked up on the Home of the latest activity, not the first one.
        assertNotNull(bar(HomeRun.home(HomeRun.controller.get()).binding.rvList, item.fileName))
    }

    @Test
    fun thumbnailsLoadAndDetailsShowTheFilesOwnDuration() {
        val (home, sheet) = pickReel("SLOW2")
        val thumbnail = sheet.requireView().findViewById<ImageView>(R.id.ivThumbnail)
        // The thumbnail comes from the served PNG and loads off the main thread.
        until { thumbnail.drawable != null }
        assertNotNull(thumbnail.drawable)
        HomeRun.pick(sheet)
        val item = sheet.mediaInfos[0]
        // The reel JSON gave no duration, so the details must show the 83000 registered for the
        // file: 83 s, shown as 01:23.
        ShadowMediaMetadataRetriever.addMetadata(item.fileUri, 9, "83000")
        val history = openHistory(home)
        until { history.adapter.items.first().state == TaskState.COMPLETED.ordinal }
        val row = HomeRun.row(history.binding.rvList, item.fileName)
        until { row.findViewById<ImageView>(R.id.ivThumbnail).drawable != null }
        assertNotNull(row.findViewById<ImageView>(R.id.ivThumbnail).drawable)

        // A long click on a History row opens the details dialog.
        row.performLongClick()
        HomeRun.idle()
        val details = history.childFragmentManager.findFragmentByTag("DialogMediaInfoDetail") as MediaInfoDetailDialog
        assertEquals("Duration: 01:23", details.binding.tvDuration.text.toString())
    }
}
