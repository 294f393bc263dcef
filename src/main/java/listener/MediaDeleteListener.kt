package listener

import android.net.Uri
import app.download.DownloadManager
import media.MediaInfo
import java.io.File

/**
 * Runs once the rows of [items] are deleted (kind 8, "delete all" in history): their files are
 * deleted and they leave the DownloadManager's list of media.
 */
class MediaDeleteListener(
    private val items: List<MediaInfo>,
    private val downloadManager: DownloadManager,
    private val kind: Int
) : Runnable {
    override fun run() {
        val resolver = downloadManager.application.contentResolver
        for (item in items) {
            val location = item.fileUri
            // Rows without a file skip the delete but are still removed from the list below.
            if (location.isNullOrEmpty()) continue
            try {
                // content: URIs go through the resolver; other locations are deleted as files,
                // using the raw string when the URI has no path.
                if (location.startsWith("content:")) resolver.delete(Uri.parse(location), null, null)
                else File(Uri.parse(location).path ?: location).delete()
            } catch (_: Exception) {
                // A file already gone leaves nothing to delete.
            }
        }
        // A copy, so the old list is not changed in place; a null value counts as empty.
        val remaining = ArrayList(downloadManager.allMedia.value ?: emptyList())
        // MediaInfo does not override equals, so only these same objects are removed.
        remaining.removeAll(items.toSet())
        downloadManager.allMedia.i(remaining)
    }
}
