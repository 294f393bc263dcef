package app.ui

import app.callbacks.DownloadCallback
import app.download.DownloadManager
import media.MediaInfo
import app.media.dialog.DownloadConfirmDialog
import app.playback.MediaActions
import com.video.downloader.activity.MainActivity
import ui.HomeFragment

// Handles a picked media item: mode 0 plays it, mode 1 processes it, any other mode downloads it.
class MediaInfoHandler(val fragment: HomeFragment, val downloader: DownloadManager, val mode: Int) : (MediaInfo) -> Unit {
    override fun invoke(mediaInfo: MediaInfo) {
        when (mode) {
            0 -> {
                // A non-playable item only closes the fragment. No player is opened and nothing
                // else happens.
                if (mediaInfo.isPlayable()) {
                    val context = fragment.requireContext()
                    MediaActions.openPlayer(context, mediaInfo, mediaInfo.playerData)
                }
            }
            1 -> {
                val context = fragment.requireContext()
                downloader.handleMedia(context, mediaInfo)
            }
            else -> {
                // requireContext throws when the fragment is not attached, so this branch does
                // nothing once the activity is gone. The dismiss above still runs either way.
                if (fragment.activity != null) {
                    val context = fragment.requireContext()
                    // Ask for confirmation before downloading over a cellular connection
                    if (DownloadManager.isNetworkAllowed(context)) {
                        // The dialog is attached to the child fragment manager under this tag, so
                        // it is tied to this fragment's lifecycle.
                        DownloadConfirmDialog(mediaInfo, DownloadCallback(downloader, mediaInfo, fragment.requireActivity() as MainActivity, false)).show(fragment.childFragmentManager, "DialogDownloadWithCellular")
                    } else {
                        downloader.download(mediaInfo, false)
                    }
                }
            }
        }
    }
}
