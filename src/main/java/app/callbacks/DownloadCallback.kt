/*
 * Receives a yes/no answer and starts the download of one MediaInfo through the DownloadManager
 * held in fileInfo, then may show the "popup_cellular" ad on the activity.
 */
package app.callbacks

import ads.AdConfig
import com.video.downloader.activity.MainActivity
import app.download.DownloadManager
import media.MediaInfo

class DownloadCallback(fileInfo: DownloadManager, mediaInfo: MediaInfo, activity: MainActivity, showPopup: Boolean) : Function1<Boolean, Unit> {
    val fileInfo: DownloadManager = fileInfo

    val mediaInfo: MediaInfo = mediaInfo

    val activity: MainActivity = activity

    val showPopup: Boolean = showPopup

    override fun invoke(allowed: Boolean): Unit {
        if (allowed) {
            this.fileInfo.download(this.mediaInfo, true)
        } else {
            // When not allowed, download is called with false and the same item is also enqueued
            // as work.
            this.fileInfo.download(this.mediaInfo, false)
            this.fileInfo.enqueueWork(this.mediaInfo)
        }
        // The ad is skipped for a destroyed or finishing activity, and whenever showPopup is
        // false.
        if (!this.activity.isDestroyed() && !this.activity.isFinishing() && this.showPopup) {
            AdConfig.showAd(this.activity, "popup_cellular", null)
        }
        return Unit
    }
}
