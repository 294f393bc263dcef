package ui

import android.os.Looper
import app.media.dialog.DownloadQualitySheet
import app.media.dialog.InvalidUrlBottomSheet
import com.video.downloader.activity.MainActivity
import media.MediaInfo
import media.parse.MediaResult
import media.parse.MediaStore2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home's link check: a link no parser takes opens the invalid-link sheet; a supported one reaches the quality sheet. */
@RunWith(RobolectricTestRunner::class)
class HomeLinkCheckTest {
    @Test
    fun invalidLinkShowsTheSheetAndASupportedOneTheQualities() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showHome("", false, false)
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.findFragmentByTag("FragmentHome") as HomeFragment
        val fm = activity.supportFragmentManager

        home.urlInput.i("not a link")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.findFragmentByTag("InvalidUrlBottomSheet") is InvalidUrlBottomSheet)

        val link = "https://www.instagram.com/reel/Cx1/"
        val item = MediaInfo("reel@Cx1", "user", "", "a reel", "instagram", "http://127.0.0.1:1/v.mp4", "",
            "video/mp4", "720p", "1280x720", "", 12L, 0L, "reel@Cx1")
        MediaStore2.cache[link] = MediaResult(url = link, status = 0, items = listOf(item))
        home.urlInput.i(link)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fm.findFragmentByTag("BottomSheetDownload") as DownloadQualitySheet
        assertEquals(listOf("reel@Cx1"), sheet.mediaInfos.map { it.key })
    }
}
