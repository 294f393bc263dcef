/*
 * Fetches an Instagram post or reel as JSON and turns it into cached media results. fetchMedia
 * adds extra query parameters to the URL, sends it through the lazily built client with
 * browser-like headers, reads the body as text and passes it to parseMedia with a "reel" or "p"
 * prefix. parseMedia walks the graphql/shortcode_media JSON and builds at most one MediaInfo, for
 * the video. Once a URL passes the instagram.com/ check, each path ends in
 * MediaStore2.cacheResult, keyed by the caller's original URL. Callers therefore read outcomes
 * from that store, since fetchMedia returns nothing.
 */
package app.instagram

import android.webkit.MimeTypeMap
import com.google.android.gms.internal.ads.rn
import com.video.downloader.VideoDownloaderApplication
import config.RemoteConfig
import core.AppContextHolder
import hh.c0_2
import hh.e0_2
import hh.h_2
import hh.*
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import media.parse.MediaResult
import media.parse.MediaSource
import media.parse.MediaStore2
import media.parse.ResponseBodyReader
import media.MediaInfo
import org.json.JSONArray
import org.json.JSONObject

class InstagramExtractor: MediaSource() {
    /**
     * Built on first access, so the first fetchMedia call pays for setup. The builder from a fresh
     * instance gets an h_2 made from an empty set and null, three 10-second durations and
     * RequestPolicy. The client used for requests is a second instance made from that builder.
     */
    val client: c0_2 by lazy {
        val httpClient = c0_2()
        val builder = httpClient.a()
        builder.b(h_2(mutableListOf<Nothing>().toSet(), null))
        builder.c(10, TimeUnit.SECONDS)
        builder.e(10, TimeUnit.SECONDS)
        builder.d(10, TimeUnit.SECONDS)
        builder.a(net.torvotec.RequestPolicy)
        c0_2(builder)
    }

    /**
     * Same map as the companion's defaultHeaders. fetchMedia adds these after its own header
     * calls, and this map is the only place a User-Agent is set.
     */
    val requestHeaders: Map<String, String> = defaultHeaders

    override fun applyRemoteConfig(flag: Boolean, appRemoteConfig: RemoteConfig) {
    }

    override fun release() {
    }

    /**
     * Touches the application instance and initializes AppContextHolder for each new extractor.
     * Any Throwable is swallowed, so construction never fails because of either step.
     */
    init {
        try {
            VideoDownloaderApplication.Companion.instance
            AppContextHolder.initialize()
        } catch (e: Throwable) {}
    }

    override fun getSourceName(): String {
        return "instagram"
    }

    override fun getHeaders(): Map<String, String?> {
        return mapOf()
    }

    override fun matchesUrl(url: String): Boolean {
        for (p in urlPatterns) {
            if (p.matcher(url).matches()) {
                return true
            }
        }
        return false
    }

    override fun fetchMedia(url: String) {
        // URLs without "instagram.com/" fall through silently: nothing is fetched and nothing is
        // cached for them.
        val m = Pattern.compile("instagram\\.com/").matcher(url)
        if (m.find()) {
            // A word=word pair means the URL already has a query, so the extra parameters are
            // joined with "&". For example, ".../reel/ABC/?igsh=xy" gets "&__a=1&__d=dis", while
            // ".../p/ABC/" gets "?__a=1&__d=dis".
            val m2 = Pattern.compile("/?\\w+=\\w+").matcher(url)
            var s = if (m2.find()) url + "&__a=1&__d=dis" else url + "?__a=1&__d=dis"
            if (s != null && s.isNotEmpty()) {
                val b = e0_2()
                b.f(s)
                b.a("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8")
                b.a("cache-control", "max-age=0")
                b.a("accept-language", "en")
                b.a("sec-fetch-dest", "document")
                b.a("sec-fetch-site", "none")
                b.a("sec-fetch-mode", "navigate")
                b.a("sec-fetch-user", "?1")
                b.a("TE", "trailers")
                b.a("Upgrade-Insecure-Requests", "1")
               // Default headers go in after the explicit ones; they repeat the same keys and add
               // the User-Agent.
               requestHeaders.forEach { (k, v) -> b.a(k, v.toString()) }
                val r = b.b()
                try {
                    val resp = client.c(r).g()
                    // This status value is used only in the log line and in the body_empty error
                    // code.
                    val code = resp.d
                    val b = resp.g
                    val cr = ResponseBodyReader.readString(b)
                    rn.v("InstagramMediaParser download $s onResponse code $code , $cr")
                    if (cr.isNotEmpty()) {
                        // The prefix becomes part of the item id. A reel URL whose JSON shortcode
                        // is ABC yields "reel@ABC", and any other URL yields "p@ABC".
                        val r = parseMedia(
                            if (url.indexOf("/reel/") >= 0) "reel" else "p",
                            cr
                        )
                        if (r.items.isEmpty()) {
                            r.status = 0
                        } else {
                            r.status = 0
                        }
                        if (r.items.isEmpty()) {
                            System.currentTimeMillis()
                        } else {
                            System.currentTimeMillis()
                        }
                        // The original URL, not the one with added parameters, is stored, so the
                        // entry matches the key used for caching.
                        r.url = url
                        MediaStore2.cacheResult(url, r)
                    } else {
                        // An empty body is cached as a result with no items and an error code that
                        // carries the status, e.g. "body_empty_200".
                        MediaStore2.cacheResult(
                            url,
                            MediaResult(
                                url = url,
                                status = 0,
                                items = listOf(),
                                lastFetchedAt = System.currentTimeMillis(),
                                errorCode = "body_empty_$code"
                            )
                        )
                    }
                } catch (e: Throwable) {
                    // Reached on failures while sending the request or reading the body; JSON
                    // problems are handled inside parseMedia. The log shows the caller's URL
                    // rather than the rewritten one.
                    rn.v("InstagramMediaParser download $url onResponse error : $e")
                    MediaStore2.cacheResult(
                        url,
                        MediaResult(
                            lastFetchedAt = System.currentTimeMillis(),
                            errorCode = "request_response_error",
                            status = 0,
                            items = listOf(),
                            url = url
                        )
                    )
                }
            } else {
                MediaStore2.cacheResult(
                    url,
                    MediaResult(
                        lastFetchedAt = System.currentTimeMillis(),
                        errorCode = "request_url_error",
                        status = 0,
                        items = listOf(),
                        url = url
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Builds a result from a response body, using sr as the id prefix. Input that is not a
         * JSON object, such as an HTML page, makes the JSONObject constructor throw, and the catch
         * then returns a result with no items.
         */
        fun parseMedia(sr: String, cr: String): MediaResult {
            var tw: MediaResult
            var fl = ArrayList<MediaInfo>()
            var thumb = ""
            try {
                var j = JSONObject(cr)
                if (j != null) {
                    // Accepts either a body wrapped as graphql.shortcode_media or a bare media
                    // object, falling back to the current object at each level.
                    if (j.has("graphql")) {
                        j = j.optJSONObject("graphql")
                    }
                    val sm:JSONObject? = if (j != null) {
                        if (j.has("shortcode_media")) {
                            j.optJSONObject("shortcode_media")
                        } else {
                            j
                        }
                    } else {
                        j
                    }
                    if (sm != null) {
                        // Both keys are required. A post without video_url yields an empty item
                        // list but still gets status 1.
                        if (sm.has("shortcode") && sm.has("video_url")) {
                            val shortcode = sm.optString("shortcode")
                            val videoUrl = sm.optString("video_url")
                            var thumbnailUrl = sm.optString("display_url")
                            // optString gives "" for a missing key, so this fallback takes src
                            // from the last display_resources entry.
                            if (thumbnailUrl.isEmpty() && sm.has("display_resources")) {
                                val jArr = sm.optJSONArray("display_resources")
                                if (jArr != null) {
                                    if (jArr.length() > 0) {
                                        val j = jArr.optJSONObject(jArr.length() - 1)
                                        if (j != null && j.has("src")) {
                                            thumbnailUrl = j.optString("src")
                                        }
                                    }
                                }
                            }
                            thumb = thumbnailUrl
                            rn.v("parseSource $shortcode , $videoUrl, $thumbnailUrl , ${sm.opt("owner")}")
                            var id=""
                            var name=""
                            var avatar=""
                            var description=""
                            val owner:JSONObject? = if (sm.has("owner")) {
                                sm.optJSONObject("owner")
                            } else {
                                null
                            }
                            // Owner fields are read only when owner has an id; otherwise name and
                            // avatar stay empty.
                            if (owner != null) {
                                if (owner.has("id")) {
                                    id = owner.optString("id")
                                    name = owner.optString("username")
                                    avatar = owner.optString("profile_pic_url")
                                }
                            }
                            // The caption is the text of the first edge's node; if any level is
                            // missing, description stays empty.
                            val jEM:JSONObject? = if (sm.has("edge_media_to_caption")) {
                                sm.optJSONObject("edge_media_to_caption")
                            } else {
                                null
                            }
                            val edgesObj:JSONArray? = if (jEM != null) {
                                if (jEM.has("edges")) {
                                    jEM.optJSONArray("edges")
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            val firstEdgeObj:JSONObject? = if (edgesObj != null) {
                                if (edgesObj.length() > 0) {
                                    edgesObj.optJSONObject(0)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            val node:JSONObject? = if (firstEdgeObj != null) {
                                if (firstEdgeObj.has("node")) {
                                    firstEdgeObj.optJSONObject("node")
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            if (node != null) {
                                description = node!!.optString("text")
                            }
                            if (videoUrl != null) {
                                if (videoUrl.isNotEmpty()) {
                                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                        MimeTypeMap.getFileExtensionFromUrl(
                                            videoUrl
                                        )
                                    )
                                    val mr = MediaInfo(
                                        "$sr@$shortcode",
                                        name,
                                        avatar,
                                        description,
                                        "instagram",
                                        videoUrl,
                                        "",
                                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                            MimeTypeMap.getFileExtensionFromUrl(
                                                videoUrl
                                            )
                                        ) ?: "video/*",
                                        "HD",
                                        if (sm.has("dimensions")) {
                                            val js = sm.optJSONObject("dimensions")
                                            if (js != null) {
                                                if (js.has("width") && js.has("height")) {
                                                    "${js.optInt("width", 0)}x${
                                                        js.optInt(
                                                            "height",
                                                            0
                                                        )
                                                    }"
                                                } else {
                                                    ""
                                                }
                                            } else {
                                                ""
                                            }
                                        } else {
                                            ""
                                        },
                                        thumbnailUrl,
                                        0,
                                        -1,
                                        "$sr@$shortcode"
                                    )
                                    fl.add(mr)
                                }
                            }
                        }
                    }
                }
                // Status is 1 whether or not a video was found, so only the items list tells the
                // two cases apart.
                tw = MediaResult(
                    thumbnail = thumb,
                    status = 1,
                    items = fl,
                    lastFetchedAt = System.currentTimeMillis()
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                rn.v("InstagramMediaParser error ${e.message}")
                // Returns whatever was gathered before the failure. The item is added last, so
                // items is usually empty here, while thumb may already be set.
                tw = MediaResult(
                    thumbnail = thumb,
                    status = 1,
                    items = fl,
                    lastFetchedAt = System.currentTimeMillis()
                )
            }
            return tw
        }

        /**
         * Used by matchesUrl. The single pattern requires an http or https scheme and
         * "instagram.com/" somewhere after it.
         */
        val urlPatterns: List<Pattern> =
            listOf(Pattern.compile("https?://.*instagram\\.com/.*"))
        val defaultHeaders = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52",
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,image/avif,image/webp,*/*;q=0.8",
            "cache-control" to "max-age=0",
            "accept-language" to "en",
            "sec-fetch-dest" to "document",
            "sec-fetch-site" to "none",
            "sec-fetch-mode" to "navigate",
            "sec-fetch-user" to "?1",
            "TE" to "trailers",
            "Upgrade-Insecure-Requests" to "1"
        )
    }
}
