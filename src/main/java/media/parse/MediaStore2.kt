/*
 * Holds shared media-link state: a fixed list of parsers that decides which source a link belongs
 * to, and a thread-safe cache of results keyed by link. A link must first build as an HTTP URL,
 * then the parsers are tried in list order and the first match wins. A result stored through
 * cacheResult also sends its link to notifier, while findOrCreate stores its placeholder without
 * notifying.
 */
package media.parse

import androidx.lifecycle.g0_2
import media.facebook.FacebookMediaParser
import httpclient.HttpUrlBuilder
import app.instagram.InstagramExtractor
import java.util.concurrent.ConcurrentHashMap
import media.MediaInfo
import tiktok.TikTokMediaParser
import media.twitter.TwitterMediaParser

object MediaStore2 {

    /**
     * List order decides the winner when more than one parser matches a link.
     */
    val parsers: List<MediaSource> = listOf(FacebookMediaParser(), TwitterMediaParser(), TikTokMediaParser(), InstagramExtractor())

    val cache = ConcurrentHashMap<String, MediaResult>()
    val notifier = g0_2<String>()
    val orderedMap = LinkedHashMap<Any?, Any?>()

    fun findOrCreate(url: String): MediaResult {
        // A miss stores a new result with status 1 and no items. A hit returns the stored object
        // itself, so changes to its url or status are seen by every holder.
        return when (val result = cache[url]) {
            null -> MediaResult(url = url, status = 1, items = emptyList()).also { cache[url] = it }
            else -> result
        }
    }

    fun getParserName(url: String): String? {
        if (!isValidHttpUrl(url)) { return null }
        return parsers.firstOrNull { it.matchesUrl(url) }?.getSourceName()
    }

    fun isFacebookSource(source: String) = "facebook" == source
    fun isInstagramSource(source: String) = "instagram" == source
    fun isTikTokSource(source: String) = "tiktok" == source
    fun isTwitterSource(source: String) = "twitter" == source

    fun isSupportedUrl(url: String): Boolean {
        if (!isValidHttpUrl(url)) { return false }
        return parsers.any { it.matchesUrl(url) }
    }

    fun isValidHttpUrl(url: String): Boolean {
        return try {
            // Any throw from parsing or building marks the link invalid, and no other check is
            // made.
            HttpUrlBuilder().apply { parse(null, url) }.build()
            true
        }
        catch (t: Throwable) {
            false
        }
    }

    fun extractFacebookPath(url: String, mediaInfo: List<MediaInfo>): String? {
        // Only the first video with audio whose link or mime type mentions webm is looked at, and
        // it must come from the facebook source, or the result is null.
        val webmMediaInfo = mediaInfo.firstOrNull {
                it.isVideo() && it.hasAudio() && (it.videoUrl.contains("webm") || it.mimeType.contains("webm"))
        } ?: return null

        if (!isFacebookSource(webmMediaInfo.type)) { return null }

        return url
            .replace("https://", "")
            .replace("http://", "")
            .replace("fb.watch/", "")
            .replace("m.facebook.com/", "")
            .replace("facebook.com/", "")
            .replace("/\\?.+".toRegex(), "")

    }

    fun cacheResult(url: String, mediaParserResult: MediaResult) {
        cache[url] = mediaParserResult
        // The cache is written before notifying, so a listener that reads this link back finds the
        // new result.
        notifier.i(url)
    }

    /** Only Facebook pages are read through a web view that needs the user signed in. */
    fun requiresLogin(source: String) = isFacebookSource(source)

    /** [extractFacebookPath] for the text of the link field. */
    fun getUrl4mp4(url: CharSequence, mediaInfo: List<MediaInfo>) = extractFacebookPath(url.toString(), mediaInfo)
}
