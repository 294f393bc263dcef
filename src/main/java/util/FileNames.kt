package util

import android.webkit.MimeTypeMap

/** File-name helpers for downloads. */
object FileNames {
    /** The extension of the file a URL names ("mp4"), or "" when it names none. */
    @JvmStatic
    fun getExtension(url: String?): String = MimeTypeMap.getFileExtensionFromUrl(url ?: "")
}
