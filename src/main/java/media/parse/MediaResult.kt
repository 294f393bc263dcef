package media.parse

import model.MediaInfo

/**
 * Only url and version can change; the media list is fixed at construction.
 */
class MediaResult(
    val videoID: String = "",
    // checked but not kept
    thumbnailUrl: String = "",
    var url: String,
    var version: Int,
    val mediaInfos: List<MediaInfo>,
    val errorMessage: String? = null
)
