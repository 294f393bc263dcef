/*
 * Fetches a link's page with a desktop user agent and reads the post from the JSON in its
 * rehydration script. The result is cached under the link in every case, and it is empty on
 * failure. errorCode tells the failures apart: body_empty_ followed by the status code for an
 * empty body, request_response_error when the request throws, and no_video when the page holds no
 * playable post.
 */
package tiktok

import com.google.android.gms.internal.ads.rn
import java.util.regex.Pattern
import media.MediaInfo
import media.facebook.HttpClientFactory
import media.parse.MediaResult
import media.parse.MediaSource
import media.parse.MediaStore2
import media.parse.ResponseBodyReader
import okhttp3.Request
import org.json.JSONObject

/**
 * TikTok links: the video page (short links are followed) carries its post as JSON in the
 * __UNIVERSAL_DATA_FOR_REHYDRATION__ script; its play address is the one item.
 */
class TikTokMediaParser : MediaSource() {

    private val client by lazy { HttpClientFactory() }

    override fun getSourceName() = "tiktok"

    override fun matchesUrl(url: String) = urlPattern.matcher(url).matches()

    override fun fetchMedia(url: String) {
        val result = try {
            val request = Request.Builder().url(url).header("User-Agent", USER_AGENT).build()
            client.newCall(request).execute().use {
                val body = ResponseBodyReader.readString(it.body)
                rn.v("TikTokMediaParser $url onResponse code ${it.code}")
                // An empty body gives no items whatever the status code, and that code is
                // recorded; for example, a 403 with no body gives body_empty_403.
                if (body.isEmpty()) MediaResult(url = url, status = 0, items = listOf(), lastFetchedAt = System.currentTimeMillis(), errorCode = "body_empty_${it.code}")
                else parseMedia(body).also { r -> r.url = url }
            }
        } catch (e: Throwable) {
            rn.v("TikTokMediaParser $url error : $e")
            MediaResult(url = url, status = 0, items = listOf(), lastFetchedAt = System.currentTimeMillis(), errorCode = "request_response_error")
        }
        // parseMedia runs inside the try, so any exception in it also ends as
        // request_response_error.
        MediaStore2.cacheResult(url, result)
    }

    companion object {
        const val USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"

        val urlPattern: Pattern = Pattern.compile("https?://(.*\\.)?tiktok\\.com/.*")

        /**
         * DOTALL lets the group span line breaks, and the lazy match stops at the first closing
         * script tag.
         */
        private val dataPattern = Pattern.compile("<script[^>]+id=\"__UNIVERSAL_DATA_FOR_REHYDRATION__\"[^>]*>(.*?)</script>", Pattern.DOTALL)

        /** The page's post as one video item; a page without one gives no items and "no_video". */
        fun parseMedia(html: String): MediaResult {
            val matcher = dataPattern.matcher(html)
            val item = if (matcher.find()) try {
                // Each optJSONObject gives null for a missing level, so any absent level leaves
                // item null; the catch covers text that is not valid JSON.
                JSONObject(matcher.group(1)!!).optJSONObject("__DEFAULT_SCOPE__")
                    ?.optJSONObject("webapp.video-detail")?.optJSONObject("itemInfo")?.optJSONObject("itemStruct")
            } catch (e: Throwable) {
                null
            } else null
            val video = item?.optJSONObject("video")
            val videoUrl = video?.optString("playAddr").orEmpty()
            if (item == null || video == null || videoUrl.isEmpty()) {
                // The url stays unset here, and fetchMedia fills it in afterwards.
                return MediaResult(status = 0, items = listOf(), lastFetchedAt = System.currentTimeMillis(), errorCode = "no_video")
            }
            val id = item.optString("id")
            val author = item.optJSONObject("author")
            val name = author?.optString("uniqueId").orEmpty()
            val width = video.optInt("width")
            val height = video.optInt("height")
            // The first and last fields are both name@id, so an author without uniqueId gives @
            // plus the id. Size reads, say, 720x1280 only when both sides are positive, and a
            // duration of 15 becomes 15000.
            val mediaInfo = MediaInfo(
                "$name@$id",
                name,
                author?.optString("avatarThumb").orEmpty(),
                item.optString("desc"),
                "tiktok",
                videoUrl,
                "",
                "video/mp4",
                video.optString("ratio"),
                if (width > 0 && height > 0) "${width}x$height" else "",
                video.optString("cover"),
                video.optLong("duration") * 1000,
                -1,
                "$name@$id"
            )
            // The page link stays empty, and the thumbnail is the video's cover.
            return MediaResult(id, mediaInfo.thumbnailUrl, "", 0, listOf(mediaInfo), System.currentTimeMillis())
        }
    }
}
