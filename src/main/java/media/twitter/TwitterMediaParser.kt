/*
 * Resolves Twitter and t.co links to a tweet's MP4 video variants and caches the outcome in
 * MediaStore. fetchMedia turns the URL into a numeric tweet ID, either straight from a status URL
 * or from the Location header of an unfollowed redirect. It then loads the tweet JSON with a guest
 * token, and falls back to the StatusesService client only when no guest token could be obtained
 * and remote config supplied consumer credentials. The guest token and its fetch time live in the
 * companion, so all instances share and refresh one token, and applyRemoteConfig must run before
 * fetching for remote headers or credentials to take effect.
 */
package media.twitter

import com.google.android.gms.internal.ads.rn
import com.google.gson.Gson
import com.twitter.sdk.android.core.j_2
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.core.services.StatusesService

import http.HttpClient
import http.HttpRequestBuilder
import http.HttpResponse

import media.parse.MediaResult
import media.parse.MediaStore2 as MediaStore
import media.parse.MediaSource
import media.parse.ResponseBodyReader
import media.MediaInfo

import config.RemoteConfig

import org.json.JSONObject

import com.twitter.sdk.android.core.models.a_2 as JsonUtils

import core.AppContextHolder

import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

class TwitterMediaParser : MediaSource() {

    companion object {
        /**
         * Both patterns are applied with matches(), so the whole URL must fit; the first accepts
         * any text before twitter.com, such as mobile.twitter.com.
         */
        private val tweetUrlPatterns = listOf(
            Pattern.compile("https?://.*twitter\\.com/.*"),
            Pattern.compile("https?://t.co/.*")
        )
        /**
         * Built-in headers; defaults() exposes them as the tw_req_headers default, and
         * requestHeaders starts from them until remote config replaces the map.
         */
        private val defaultHeaders = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52",
            "Authorization" to "Bearer YOUR_TWITTER_BEARER_TOKEN"
        )
        /**
         * Shared by all instances; empty means no usable token, which makes fetchMedia request one
         * before the next lookup.
         */
        private var guestToken: String = ""
        /**
         * Milliseconds of the last token fetch; fetchMedia refetches once 120 * 60 * 1000 =
         * 7,200,000 ms (two hours) have passed.
         */
        private var lastTokenTime: Long = 0
        /**
         * Replaced on every lookup that takes the consumer-key path.
         */
        private var twitterClient: j_2? = null
        private val jsonMediaType = com.twitter.sdk.android.core.models.a_2.b("application/json; charset=utf-8")
        private val videoContentTypeRegex = Regex("\\d{3,4}p")
        private val imageUrlSizeRegex = Regex("\\d{3,4}x\\d{3,4}")

        fun extractTweetId(url: String?): String? {
            if (url.isNullOrEmpty()) {
                return null
            }
            val parts = url.split("/status/")
            return if (parts.size > 1) {
                val suffix = parts[1]
                val match = Regex("[^\\d]").find(suffix)
                if (match != null) {
                    suffix.substring(0, match.range.first)
                } else {
                    suffix
                }
            } else null
        }
    }

    /**
     * Needs at least 15 digits after /status/; any other URL, including a twitter.com link with a
     * shorter or missing ID, goes through redirect resolution instead.
     */
    private val statusUrlRegex = Regex("twitter.com/.+/status/\\d{15,}")
    /**
     * Values are sent through toString(), so every entry becomes a header string.
     */
    private var requestHeaders: Map<String, Any?> = defaultHeaders
    private var consumerKey = ""
    private var consumerSecret: String = ""
    private val httpClient = lazy { HttpClient() }

    /**
     * The header map is wrapped in a JSONObject to fit a remote-config default; tw_client_config
     * defaults to empty, which leaves the consumer credentials unset.
     */
    override fun defaults(): Map<String, Any> {
        val headersJson = JSONObject()
        try {
            defaultHeaders.forEach {
                headersJson.put(it.key, it.value)
            }
        } catch (ignored: Exception) {
        }
        return mapOf(
            "tw_req_headers" to headersJson,
            "tw_client_config" to ""
        )
    }

    /**
     * A non-empty tw_req_headers replaces the whole header map rather than merging into it, and
     * the !! makes a null from JsonUtils.toMap throw. The consumer key and secret change only when
     * both keys are present.
     */
    override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
        val headersConfig = appRemoteConfig.getString("tw_req_headers")
        if (headersConfig.isNotEmpty()) {
            requestHeaders = JsonUtils.toMap(headersConfig)!!.toMap()
        }
        val clientConfig = appRemoteConfig.getString("tw_client_config")
        if (clientConfig.isNotEmpty()) {
            val configMap = JsonUtils.toMap(clientConfig)!!
            if (configMap.containsKey("consumer_key") && configMap.containsKey("consumer_secret")) {
                consumerKey = configMap["consumer_key"].toString()
                consumerSecret = configMap["consumer_secret"].toString()
            }
        }
    }

    override fun getSourceName() = "twitter"

    override fun matchesUrl(url: String): Boolean {
        tweetUrlPatterns.forEach {
            if (it.matcher(url).matches()) return true
        }
        return false
    }

    override fun fetchMedia(url: String) {
        try {
            var tweetID: String?
            var tweet: Tweet? = null
            if (statusUrlRegex.containsMatchIn(url)) {
                tweetID = extractTweetId(url)
            } else {
                // Short links are resolved through the redirect target without following it
                var location: String? = null
                try {
                    val connection = URL(url).openConnection() as HttpURLConnection
                    connection.instanceFollowRedirects = false
                    val responseCode = connection.responseCode
                    // Accepted redirect codes are 300 to 303, 307 and 308; any other code, or a
                    // connection error, leaves location null, so extractTweetId returns null.
                    if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300
                        || responseCode == 307 || responseCode == 308
                    ) {
                        location = connection.getHeaderField("Location")
                    }
                } catch (ignored: Exception) {
                }
                tweetID = extractTweetId(location)
            }
            rn.v("TWMediaParser parseURL $url to tweetID :  $tweetID")

            if (tweetID != null) {
                // The token is reused for up to two hours; a failed fetch stores "" and still
                // stamps the time, but the emptiness check requests a new one on the next call
                // anyway.
                if (guestToken.isNullOrEmpty() || System.currentTimeMillis() - lastTokenTime >= 120 * 60 * 1000) {
                    guestToken = fetchGuestToken()
                    lastTokenTime = System.currentTimeMillis()
                }

                if (!guestToken.isNullOrEmpty()) {
                    val tweetJson = fetchTweetJson(guestToken, tweetID)

                    // Gson returns null for the empty string that fetchTweetJson gives on failure,
                    // so tweet stays null.
                    tweet = Gson().fromJson(tweetJson, Tweet::class.java)

                } else if (!consumerKey.isNullOrEmpty() && !consumerSecret.isNullOrEmpty()) {
                    // Reached only when no guest token could be obtained and both credentials are
                    // set.
                    twitterClient = AppContextHolder.createApiClient(consumerKey, consumerSecret)

                    if (twitterClient != null) {
                        val service = twitterClient!!.a(StatusesService::class.java) as StatusesService
                        // toLong() throws NumberFormatException for an empty or overlong ID; the
                        // outer catch caches that exception's message as the error code.
                        val response = service.show(
                            tweetID.toLong(),
                            false,
                            true,
                            true
                        ).execute()
                        rn.v("TWMediaParser parseURL use twitter client api ${response.raw().isSuccessful} , ${response.raw().code} , ${response.errorBody()}")
                        val errorBody = response.errorBody()
                        // A non-null error body leaves tweet null.
                        if (errorBody != null) {
                            rn.v("TWMediaParser parseURL err body ${ResponseBodyReader.readString(errorBody)}")
                        } else {
                            tweet = response.body()
                        }
                    }
                }
            }

            // A path that finishes without a tweet records the same "unknown_tweet_id" entry.
            MediaStore.cacheResult(
                url,
                tweet?.let { parseTweet(url, it) } ?: MediaResult(url = url, status = 0, items = emptyList(), lastFetchedAt = System.currentTimeMillis(), errorCode = "unknown_tweet_id")
            )

        } catch (e: Exception) {
            rn.v("parseURL $url err : $e")
            // The exception message becomes errorCode, or "unknown" when it has none.
            val errMsg = e.message ?: "unknown"
            MediaStore.cacheResult(
                url,
                MediaResult(url = url, status = 0, items = emptyList(), lastFetchedAt = System.currentTimeMillis(), errorCode = errMsg)
            )
        }
    }

    override fun release() {
    }

    /**
     * The tweet's videos and GIFs, one item for each MP4 variant, the highest bitrate first;
     * resolution and quality labels come from the variant's URL (".../vid/1280x720/...").
     */
    private fun parseTweet(url: String, tweet: Tweet): MediaResult {
        val id = tweet.idStr ?: ""
        val user = tweet.user
        val items = ArrayList<MediaInfo>()
        // Media without videoInfo, such as photos, is skipped, but index counts every media entry,
        // so item IDs like "123@1@2176000" keep the media's position in the tweet.
        tweet.extendedEntities?.media.orEmpty().forEachIndexed { index, media ->
            val videoInfo = media.videoInfo ?: return@forEachIndexed
            videoInfo.variants.orEmpty()
                .filter { it.contentType == "video/mp4" && !it.url.isNullOrEmpty() }
                .sortedByDescending { it.bitrate }
                .forEach {
                    val videoUrl = it.url!!
                    items.add(
                        MediaInfo(
                            "$id@$index@${it.bitrate}",
                            user?.screenName ?: "",
                            user?.profileImageUrlHttps ?: "",
                            tweet.fullText ?: tweet.text ?: "",
                            getSourceName(),
                            videoUrl,
                            "",
                            "video/mp4",
                            videoContentTypeRegex.find(videoUrl)?.value ?: "",
                            imageUrlSizeRegex.find(videoUrl)?.value ?: "",
                            media.mediaUrlHttps ?: "",
                            videoInfo.durationMillis,
                            -1,
                            id
                        )
                    )
                }
        }
        // The result's thumbnail is the first item's thumbnailUrl, or empty when no item was
        // built; status stays 0 either way.
        return MediaResult(id, items.firstOrNull()?.thumbnailUrl ?: "", url, 0, items, System.currentTimeMillis())
    }

    /**
     * POSTs an empty JSON body to guest/activate.json and returns its guest_token field; a non-200
     * code, a missing body or unparsable JSON yields "". Exceptions from execute reach
     * fetchMedia's catch.
     */
    private fun fetchGuestToken(): String {
        val builder = HttpRequestBuilder()
        builder.url("https://api.twitter.com/1.1/guest/activate.json")
        requestHeaders.forEach {
            builder.addHeader(it.key, it.value.toString())
        }

        // Fallback headers are added only for keys missing from requestHeaders; containsKey is
        // case-sensitive, so a differently cased key in config does not suppress its default.
        if (!requestHeaders.containsKey("User-Agent")) {
            builder.addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"
            )
        }
        if (!requestHeaders.containsKey("Accept")) {
            builder.addHeader("Accept", "*/*")
        }
        if (!requestHeaders.containsKey("te")) {
            builder.addHeader("te", "trailers")
        }
        if (!requestHeaders.containsKey("Content-Type")) {
            builder.addHeader("Content-Type", "application/json;charset=UTF-8")
        }
        if (!requestHeaders.containsKey("Authorization")) {
            builder.addHeader(
                "Authorization",
                "Bearer YOUR_TWITTER_BEARER_TOKEN"
            )
        }

        builder.method(
            "POST",
            com.twitter.sdk.android.core.models.d_2.a(
                jsonMediaType,
                ""
            )
        )
        val httpRequest = builder.build()
        val response = httpClient.value.newCall(httpRequest).execute()
        if (response.code != 200) return ""
        val body = response.body ?: return ""
        val json = ResponseBodyReader.readString(body)
        rn.v("getGuestToken $json")
        return try {
            JSONObject(json).optString("guest_token", "")
        } catch (ignored: Exception) {
            ""
        }
    }

    /**
     * tweet_mode=extended asks the API for untruncated text, which parseTweet prefers as fullText.
     * The guest token header is added after the configured ones on every request, and the raw
     * response is returned for fetchTweetJson to interpret.
     */
    private fun requestTweet(guestToken: String, id: String): HttpResponse {
        val sb =
            "https://api.twitter.com/1.1/statuses/show/" + id + ".json" + "?tweet_mode=extended"
        val builder = HttpRequestBuilder()
        builder.url(sb)

        requestHeaders.forEach {
            builder.addHeader(it.key, it.value.toString())
        }

        if (!requestHeaders.containsKey("User-Agent")) {
            builder.addHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52"
            )
        }
        if (!requestHeaders.containsKey("Accept")) {
            builder.addHeader("Accept", "*/*")
        }
        if (!requestHeaders.containsKey("te")) {
            builder.addHeader("te", "trailers")
        }
        if (!requestHeaders.containsKey("Content-Type")) {
            builder.addHeader("Content-Type", "application/json;charset=UTF-8")
        }
        if (!requestHeaders.containsKey("Authorization")) {
            builder.addHeader(
                "Authorization",
                "Bearer YOUR_TWITTER_BEARER_TOKEN"
            )
        }

        builder.addHeader("x-guest-token", guestToken)

        builder.method("GET", null)
        val httpRequest = builder.build()
        return httpClient.value.newCall(httpRequest).execute()
    }

    /**
     * Returns the tweet JSON, or "" on any failure.
     */
    private fun fetchTweetJson(guestToken: String, id: String): String {
        val httpResponse = requestTweet(guestToken, id)
        val body = httpResponse.body
        val responseCode = httpResponse.code
        if (responseCode == 200 && body != null) {
            return ResponseBodyReader.readString(body)
        }

        val errors = try {
            // body may be null here; the resulting exception, a missing "errors" key or a non-list
            // value all give "".
            val errBody = ResponseBodyReader.readString(body)
            rn.v("showTweetId $id err $responseCode , $errBody")
            val errMap = JsonUtils.toMap(errBody)!!
            if (!errMap.containsKey("errors")) {
                return ""
            }
            errMap["errors"] as? List<*> ?: return ""
        } catch (ignored: Exception) {
            return ""
        }
        var shouldUpdateGuestToken = false
        try {
            errors.forEach {
                if (it is Map<*, *> && it.containsKey("code")) {
                    // Codes that are not numbers count as 0.
                    val errCode = (it["code"] as? Number?)?.toInt() ?: 0
                    if (errCode == 239) {
                        shouldUpdateGuestToken = true
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        // Error code 239 triggers a fresh guest token and one retry
        if (shouldUpdateGuestToken) {
            // Qualified with Companion because the parameter shadows the shared field, so the new
            // token is kept for later lookups too. There is only one retry, and a second failure
            // returns "" without reading its errors.
            Companion.guestToken = fetchGuestToken()
            lastTokenTime = System.currentTimeMillis()
            val tryAgainRs = requestTweet(Companion.guestToken, id)
            if (tryAgainRs.code == 200) {
                val tryAgainBody = tryAgainRs.body
                if (tryAgainBody != null) {
                    return ResponseBodyReader.readString(tryAgainBody)
                }
            }
        }
        return ""
    }
}
