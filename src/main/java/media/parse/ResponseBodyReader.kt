/*
 * Reads HTTP response bodies as text and ranks media variants by the quality their labels suggest.
 */
package media.parse

import httpclient.HttpResponseBody
import java.util.concurrent.TimeUnit
import logging.Logger
import media.MediaInfo

object ResponseBodyReader {

    val heightPattern = Regex("\\d{3,4}p")
    val resolutionPattern = Regex("\\d{3,4}x\\d{3,4}")

    /**
     * The label must be the bare match. For 720p the last character is dropped to give 720, but HD
     * 720p fails toInt and gives -1. For 1280x720 the text after the x gives 720.
     */
    fun parseQualityHeight(label: String): Int = when {
        heightPattern.containsMatchIn(input = label) -> try {
            label.substring(startIndex = 0, endIndex = label.length - 1).toInt()
        } catch (e: Exception) {
            -1
        }

        resolutionPattern.containsMatchIn(input = label) -> try {
            label.substring(startIndex = label.indexOf("x") + 1).toInt()
        } catch (e: Exception) {
            -1
        }

        else -> -1
    }

    fun readString(responseBody: HttpResponseBody?): String {
        return runCatching {
            responseBody?.source()?.let {
                // Sets a ten-second timeout on the body's source before reading it. A null body or
                // any failure yields an empty string.
                it.timeout().timeout(10, TimeUnit.SECONDS)
                responseBody?.string()
            } ?: ""
        }.onFailure { Logger.v("readBodyFromResponse error: $it") }
            .getOrDefault("")
    }

    /**
     * Audio-only entries rank 0, an unparseable resolution or empty quality ranks 1, other quality
     * text 2, HD 3, and a parsed resolution ranks by its height, such as 720.
     */
    fun getQualityRank(mediaInfo: MediaInfo) = when {
        mediaInfo.mimeType.contains("audio") -> 0
        mediaInfo.hasAudio() && !mediaInfo.isVideo() -> 0
        mediaInfo.resolution.isNotEmpty() -> parseQualityHeight(mediaInfo.resolution).let {
            when {
                it >= 0 -> it
                else -> 1
            }
        }
        mediaInfo.quality.isEmpty() -> 1
        mediaInfo.quality.equals("HD", ignoreCase = true) -> 3
        else -> 2
    }

}
