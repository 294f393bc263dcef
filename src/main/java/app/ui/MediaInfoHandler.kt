package app.ui

import app.callbacks.DownloadCallback
import app.download.DownloadManager
import media.MediaInfo
import app.media.dialog.DownloadConfirmDialog
import com.video.downloader.player.PlayerActivity
import com.video.downloader.activity.MainActivity
import ui.HomeFragment

// Handles a picked media item: mode 0 plays it, mode 1 processes it, any other mode downloads it.
class MediaInfoHandler(val fragment: HomeFragment, val downloader: DownloadManager, val mode: Int) : (MediaInfo) -> Unit {
    override fun invoke(mediaInfo: MediaInfo) {
        when (mode) {
            0 -> {
                // A non-playable item opens no player.
                if (mediaInfo.isCompleted()) {
                    val context = fragment.requireContext()
                    PlayerActivity.play(context, mediaInfo, mediaInfo.fileUri)
                }
            }
            1 -> {
                val context = fragment.requireContext()
                downloader.handleMedia(context, mediaInfo)
            }
            else -> {
                // requireContext throws when the fragment is not attached, so this branch does
                // nothing once the activity is gone.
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
