/*
 * Regular expressions and helpers for reading video URLs and page source. They match numeric ids
 * of five or more digits, the path segment before /videos/, video and group-post URL shapes, and
 * the mediaPresentationDuration attribute. parseMediaDuration reads the duration from the quoted
 * text that follows that attribute.
 */
package media.facebook

import java.util.regex.Pattern

internal object VideoPatterns {
    val idPattern: Pattern = Pattern.compile("\\d{5,}")

    val videoPathPattern: Pattern = Pattern.compile("\\/[^(\\/)]+\\/videos\\/")

    val videoUrlPattern = Pattern.compile("/videos/([^/]+/)*\\d{5,}")

    val groupVideoPattern = Pattern.compile("/groups/.+/posts/([^/]+/)*\\d{5,}")

    val durationPattern: Pattern = Pattern.compile("mediaPresentationDuration\\s*=\\s*", Pattern.CASE_INSENSITIVE or Pattern.MULTILINE)

    fun extractPageId(videoUrl: String): String {
        val matcher = videoPathPattern.matcher(videoUrl)
        var pageId = ""
        // Each match overwrites pageId, so the last segment wins. For "/foo/videos/1", the match
        // "/foo/videos/" gives "foo". With no match, the result is an empty string.
        while (matcher.find()) {
            val videoPath = matcher.group()
            pageId = videoPath.substring(1, videoPath.indexOf("/", 1))
        }
        return pageId
    }

    fun parseMediaDuration(source: String): Long {
        val matcher = durationPattern.matcher(source)

        if (matcher.find()) {
            val start = source.indexOf("\"", matcher.end())
            if (start >= 0) {
                val end = source.indexOf("\"", start + 1)
                if (end >= 0) {
                    var durationStr = source.substring(start + 1, end)
                    // In escaped markup such as =\"PT5S\", the text between the quotes ends in a
                    // backslash, which is dropped here.
                    if (durationStr.endsWith("\\")) {
                        durationStr = durationStr.substring(0, durationStr.length - 1)
                    }

                    val duration = com.twitter.sdk.android.core.models.a_2.i(durationStr)
                    if (duration >= 0) {
                        return duration
                    }
                }
            }
        }

        // Returns 0 when the attribute or either quote is missing, or when the parsed value is
        // negative.
        return 0
    }
}
