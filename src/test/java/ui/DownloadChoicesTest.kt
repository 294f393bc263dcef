/*
 * Drives Home as a user does, through HomeRun, against LocalSites serving fake video URLs, and
 * checks what a click on a quality leads to. Each test sets the Wi-Fi-only preference and starts
 * Home. It then builds a cached link result for an item, picks the item's first quality, and waits
 * with until for the item's row in the media_info table to reach a state. Some state outlives a
 * single test: the daily counters in Analytics, the rewarded ad, and the purchases in
 * BillingClient, which are cleared after each test. LocalSites pages can also be replaced while a
 * test runs.
 */
package ui

import android.app.NotificationManager
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ads.AdConfig
import analytics.Analytics
import app.billing.BillingSetupListener
import app.media.dialog.ReachLimitDialogFragment
import com.all.social.video.downloader.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.video.downloader.VideoDownloaderApplication
import config.RemoteConfig
import media.MediaInfo
import media.MediaUtils
import okhttp3.mockwebserver.MockResponse
import media.parse.LocalSites
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import task.TaskState
import ui.HomeRun.until
import java.time.Duration
import java.util.TimeZone

/** What a quality's click leads to: a failure and its Retry, mobile data, the daily free limit, premium. */
@RunWith(RobolectricTestRunner::class)
class DownloadChoicesTest {
    private val sites = LocalSites()

    @Before
    fun setUp() = sites.start()

    @After
    fun tearDown() {
        sites.stop()
        // Purchases are static, so one left here would make the user premium in every later test.
        BillingClient.clearPurchases()
    }

    /**
     * commit writes synchronously, so the setting is stored before Home starts and reads it.
     */
    private fun wifiOnly(on: Boolean) = MediaUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("pref_download_with_wifi_only", on).commit()

    /** A video on the local sites, and what they answer for it (the quality sheet asks its size first). */
    private fun item(key: String, answer: MockResponse = MockResponse().setBody("video")) =
        HomeRun.media(key, "https://cdn.instagram.com/${key.substringAfter('@')}.mp4").also { serve(it, answer) }

    private fun serve(item: MediaInfo, answer: MockResponse) {
        sites.pages[item.videoUrl.removePrefix("https://")] = answer
    }

    /**
     * The sites record requests from server threads, hence the lock. Requests of any method other
     * than GET are left out, so only the video fetches remain.
     */
    private fun fetched() = synchronized(sites.requests) { sites.requests.filter { it.method == "GET" }.map { it.path } }

    /**
     * Reads the endCause column of the item's row, to be compared with TaskState ordinals. Null
     * means no row was stored for that key.
     */
    private fun stored(item: MediaInfo): Int? = VideoDownloaderApplication.instance.database.openHelper.readableDatabase
        .query("SELECT endCause FROM media_info WHERE `key` = ?", arrayOf(item.key)).use { if (it.moveToFirst()) it.getInt(0) else null }

    /** Today's free downloads are used up, the last one at [lastAt]. */
    private fun limitUsed(lastAt: Long) {
        // Sets the count to the remote limit itself, so the next download goes past it unless the
        // day has changed or the user is premium.
        Analytics.dailyCount = RemoteConfig.getLong("free_daily_download")
        Analytics.dailyTime = lastAt
    }

    /** The ads start loading a second after the SDK starts: wait for the rewarded one. */
    private fun rewardedReady() =
        until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); AdConfig.manager.isRewardedReady() }

    @Test
    fun failedDownloadNotifiesAndItsRetryDownloadsAgain() {
        wifiOnly(false)
        val (activity, home) = HomeRun.start()
        val item = item("reel@F1", MockResponse().setResponseCode(404))
        HomeRun.pick(HomeRun.sheetFor(home, item))
        // The 404 answer makes the first fetch fail.
        until { item.state == TaskState.FAILED.ordinal }
        // Swapped in after the failure, so the retried fetch of the same path gets a body.
        serve(item, MockResponse().setBody("video"))

        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // The failure notification has the item's key as its tag and 2 as its id. Sending its
        // first action stands in for the user's tap on Retry.
        notifications.getNotification(item.key, 2).actions[0].actionIntent.send()
        until { stored(item) == TaskState.COMPLETED.ordinal }
        assertEquals(TaskState.COMPLETED.ordinal, stored(item))
        // A completed retry removes the failure notification.
        assertNull(notifications.getNotification(item.key, 2))
        // Two GETs of the same path: the failed fetch and the retried one.
        assertEquals(listOf("/F1.mp4", "/F1.mp4"), fetched())
    }

    @Test
    fun onMobileDataWithWifiOnlyLaterQueuesTheWorkAndDownloadStartsNow() {
        wifiOnly(true)
        val (activity, home) = HomeRun.start()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Both the legacy network info and the active network's capabilities report mobile, so the
        // app sees cellular whichever API it asks.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        // Clicks a button of the mobile-data confirm dialog, then runs the main looper so the
        // choice takes effect.
        fun answer(button: Int) {
            val confirm = activity.supportFragmentManager.findFragmentByTag("DialogDownloadWithCellular") as DialogFragment
            (confirm.requireDialog() as AlertDialog).getButton(button).performClick()
            HomeRun.idle()
        }

        val later = item("reel@L1")
        HomeRun.pick(HomeRun.sheetFor(home, later))
        answer(DialogInterface.BUTTON_NEGATIVE)
        val work = WorkManager.getInstance(activity).getWorkInfosByTag("download_reel@L1").get()
        // Choosing to wait leaves the download as enqueued work tagged with the item key.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })

        val now = item("reel@N1")
        HomeRun.pick(HomeRun.sheetFor(home, now))
        answer(DialogInterface.BUTTON_POSITIVE)
        until { stored(now) == TaskState.COMPLETED.ordinal }
        // Only the item started now was fetched; the queued item was not.
        assertEquals(listOf("/N1.mp4"), fetched())
    }

    @Test
    fun pastTheDailyLimitTheRewardedAdLetsTheDownloadStart() {
        wifiOnly(false)
        val (activity, home) = HomeRun.start()
        rewardedReady()
        // A last free download at this moment keeps today's count at the limit.
        limitUsed(System.currentTimeMillis())
        val item = item("reel@R1")
        HomeRun.pick(HomeRun.sheetFor(home, item))
        val popup = activity.supportFragmentManager.findFragmentByTag("PopupReachLimitDailyDownload") as ReachLimitDialogFragment
        // No row yet: the popup holds the download back.
        assertNull(stored(item))
        HomeRun.assertReadable(activity.getColor(R.color.history_popup_background), popup.binding.btnCancel as TextView, popup.binding.btnRetry as TextView)

        // Watching the rewarded ad is what lets the held download start.
        popup.binding.btnWatchAd.performClick()
        until { stored(item) == TaskState.COMPLETED.ordinal }
        assertEquals(TaskState.COMPLETED.ordinal, stored(item))
    }

    @Test
    fun aPremiumUserHasNoDailyLimit() {
        wifiOnly(false)
        val (activity, home) = HomeRun.start()
        rewardedReady() // so that a user without premium would get the limit's popup
        BillingClient.addPurchase("inapp", Purchase(
            """{"orderId":"GPA.1","packageName":"app","productId":"remove_ads","purchaseToken":"t1","purchaseState":0,"acknowledged":true}""", ""))
        val billing = activity.billingManager!!
        billing.billingClient.startConnection(BillingSetupListener(billing, null)) // the store reports the purchase
        HomeRun.idle()
        // Premium and a ready rewarded ad together mean that only premium can explain the missing
        // popup below.
        assertTrue(billing.hasPremiumPurchase() && AdConfig.manager.isRewardedReady())
        limitUsed(System.currentTimeMillis())
        val item = item("reel@P1")
        HomeRun.pick(HomeRun.sheetFor(home, item))
        // The limit is used up, yet no popup appears, because premium skips the daily check.
        assertNull(activity.supportFragmentManager.findFragmentByTag("PopupReachLimitDailyDownload"))
        until { stored(item) == TaskState.COMPLETED.ordinal }
        assertEquals(TaskState.COMPLETED.ordinal, stored(item))
    }

    /** The count of the free downloads starts again after the local midnight. */
    @Test
    fun theDailyLimitResetsAtLocalMidnight() {
        wifiOnly(false)
        val (activity, home) = HomeRun.start()
        // rawOffset is the zone's standard offset from UTC, in milliseconds.
        val offset = TimeZone.getDefault().rawOffset
        val day = 86_400_000L
        // (now + offset) / day * day is the start of the local day on a clock shifted by the
        // offset. Subtracting the offset gives that midnight in UTC, and minus 1 ms puts the last
        // download just before it. With an offset of +2 h and a local time of 10:00, the result is
        // 23:59:59.999 local time yesterday.
        limitUsed((System.currentTimeMillis() + offset) / day * day - offset - 1)
        val item = item("reel@M1")
        HomeRun.pick(HomeRun.sheetFor(home, item))
        assertNull(activity.supportFragmentManager.findFragmentByTag("PopupReachLimitDailyDownload"))
        // The count restarted for the new day, and this download counts as its first.
        assertEquals(1L, Analytics.dailyCount)
        until { stored(item) == TaskState.COMPLETED.ordinal }
    }
}
