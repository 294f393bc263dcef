/*
 * Checks that counters stored in the analytics preferences come back with the written values
 * through AnalyticsPrefs, DownloadStats and Analytics. The test swaps in a fresh app_analytics
 * preferences file, writes four values, copies them into the stat holders and compares them.
 */
package analytics

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stats.DownloadStats

@RunWith(RobolectricTestRunner::class)
class AnalyticsPrefsTest {
    /** Written as MainActivity, MediaActionHandler and HomeFragment write them; read as the Application reads them. */
    @Test
    fun countersAreReadBackAsWritten() {
        val context = RuntimeEnvironment.getApplication()
        AnalyticsPrefs.preferences = context.getSharedPreferences("app_analytics", Context.MODE_PRIVATE)
        // apply() is enough here because SharedPreferences updates its in-memory map at once,
        // before the disk write.
        AnalyticsPrefs.preferences.edit()
            .putLong("daily_download_count", 4L)
            .putLong("daily_download_time", 1_700_000_000_000L)
            .putLong("click_fab_download_count", 2L)
            .putInt("prev_app_version_code", 30)
            .apply()

        // download_count was never written, so this read must fall back to 0.
        DownloadStats.downloadCount = AnalyticsPrefs.getInt("download_count")
        DownloadStats.dailyDownloadCount = AnalyticsPrefs.getInt("daily_download_count")
        DownloadStats.dailyDownloadTime = AnalyticsPrefs.getInt("daily_download_time")
        DownloadStats.clickFabDownloadCount = AnalyticsPrefs.getInt("click_fab_download_count")
        // Read with getInt because the version code was stored with putInt, while the other keys
        // were stored as longs.
        AnalyticsPrefs.prevAppVersionCode = AnalyticsPrefs.preferences.getInt("prev_app_version_code", 0)

        assertEquals(0L, DownloadStats.downloadCount)
        // MediaActionHandler and MainActivity count the same downloads under other names.
        assertEquals(4L, Analytics.dailyCount)
        assertEquals(4L, Analytics.dailyDownloadCount)
        assertEquals(1_700_000_000_000L, Analytics.dailyTime)
        assertEquals(2L, DownloadStats.clickFabDownloadCount)
        assertEquals(30, AnalyticsPrefs.prevVersionCode)
    }
}
