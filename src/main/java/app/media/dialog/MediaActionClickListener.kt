/*
 * Handles the confirm button of a media dialog by dismissing the dialog and then removing the
 * media from the app repository. For action 0 only removeMedia runs; for any other action, a
 * download task registered under the media's key is first cancelled and released.
 */
package app.media.dialog

import android.content.DialogInterface
import task.DownloadTask
import media.MediaInfo
import com.video.downloader.VideoDownloaderApplication

class MediaActionClickListener(val action: Int, val mediaInfo: MediaInfo): DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                dialogInterface.dismiss()
                val mediaRepository =
                    VideoDownloaderApplication.getInstance()
                        .repository
                mediaRepository.removeMedia(mediaInfo)
            }
            else -> {
                dialogInterface.dismiss()
                val mediaRepository =
                    VideoDownloaderApplication.getInstance()
                        .repository
                // Tasks are keyed by mediaInfo.key; no entry means nothing is downloading, so only
                // the removal runs.
                val runnable = mediaRepository.tasks.get(mediaInfo.key) as DownloadTask?
                if (runnable != null) {
                    // Cancel and release run before removeMedia, while the media's entry is still
                    // in the repository.
                    runnable.cancel()
                    runnable.release()
                }
                mediaRepository.removeMedia(mediaInfo)
            }
        }
    }
}
