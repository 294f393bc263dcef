package app.callbacks

import app.media.dialog.DownloadQualitySheet
import media.MediaInfo

/**
 * Takes a size that FileSizeTask found (kind 1): a known size is set on the item, which is put in
 * the sheet's shared map, and the map is published so the quality list shows it.
 */
class MediaProbeListener(
    val mediaInfo: MediaInfo,
    val data: HashMap<String, MediaInfo>,
    val sheet: DownloadQualitySheet,
    val kind: Int
) : (Long) -> Unit {
    override fun invoke(size: Long) {
        // A size of 0 or -1 (unknown) keeps the item's previous size.
        if (size > 0) mediaInfo.size = size
        // Map writes happen under the map's lock; publishing happens outside it.
        synchronized(data) { data[mediaInfo.key] = mediaInfo }
        sheet.mediaLiveData.i(data)
    }
}
