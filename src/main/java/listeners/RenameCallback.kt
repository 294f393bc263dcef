package listeners

import app.media.dialog.MediaInfoDetailDialog
import media.MediaInfo

/** Kind 8: a file renamed from the details dialog; the dialog shows the renamed media. */
class RenameCallback(private val dialog: MediaInfoDetailDialog, private val kind: Int) : (MediaInfo) -> Unit {
    /**
     * Receives the item as it is after the rename.
     */
    override fun invoke(mediaInfo: MediaInfo) {
        dialog.mediaInfoLiveData.i(mediaInfo)
    }
}
