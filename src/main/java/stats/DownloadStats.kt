package stats

/**
 * Download and click counters, loaded from AnalyticsPrefs at start and saved there with putLong
 * by the code that changes them.
 */
object DownloadStats {
    /**
     * Each counter is zero until loaded from AnalyticsPrefs. They are plain fields with no
     * locking.
     */
    var downloadCount = 0L
    var dailyDownloadCount = 0L
    var dailyDownloadTime = 0L
    var clickFabDownloadCount = 0L
}
