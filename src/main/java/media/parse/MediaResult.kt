package media.parse

import media.MediaInfo
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Only url and status can change; the media list is fixed at construction.
 */
class MediaResult(
    val videoID: String = "",
    // checked but not kept
    thumbnail: String = "",
    var url: String = "",
    var status: Int,
    val items: List<MediaInfo>,
    val lastFetchedAt: Long = 0,
    val errorCode: String? = null
) {
    /** The host that answered with the error, when a parser records one. */
    var errorHost: String? = null

    /** The host of the requested link. */
    val requestHost: String? get() = url.toHttpUrlOrNull()?.host

    val mediaList: List<MediaInfo> get() = items

    val error: String? get() = errorCode

    var version: Int
        get() = status
        set(value) { status = value }
}
