/*
 * Handles a tapped media item for the history fragment. Kind 0 plays the item through
 * PlayerActivity's play, and any other kind passes it to the DownloadManager's handleMedia.
 */
package app.ui

import app.download.DownloadManager
import media.MediaInfo
import com.video.downloader.player.PlayerActivity.Companion.play as playMedia
import kotlin.jvm.internal.Lambda

class MediaItemListener(
    val fragment: DownloadHistoryFragment,
    val handler: DownloadManager,
    val kind: Int
) : Lambda<Unit>(1), Function1<MediaInfo, Unit> {

    override fun invoke(mediaInfo: MediaInfo) = onMediaItem(mediaInfo)

    fun onMediaItem(mediaInfo: MediaInfo) {
        when (kind) {
            0 -> { // play
                // Items that aren't completed are ignored for kind 0, so tapping an unfinished
                // item does nothing here.
                if (mediaInfo.isCompleted()) {
                    playMedia(fragment.requireContext(), mediaInfo, mediaInfo.fileUri)
                }
            }
            else -> {
                handler.handleMedia(fragment.requireContext(), mediaInfo)
            }
        }
    }
}
