package media.facebook

import android.os.Handler
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.android.gms.internal.ads.rn
import core.AppContextHolder
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern
import media.MediaInfo
import media.parse.MediaResult
import media.parse.MediaSource
import media.parse.MediaStore2
import media.parse.ResponseBodyReader
import okhttp3.Request

/**
 * Facebook links: the page is requested with the web view's cookies and read for its video
 * addresses; a page without them is loaded in a web view (LoadUrlJob), whose HTML arrives
 * through the FBJSWebContent interface and is read the same way (AwaitWebViewJob).
 */
class FacebookMediaParser : MediaSource() {

    /**
     * Made on the main thread by the first fetch that needs it and reused after that; release
     * destroys it and clears it, so the next fetch makes a new one.
     */
    var webView: WebView? = null

    /** Counted down when the web view hands over the page. */
    var loadLatch: CountDownLatch? = null

    /** The HTML of the page the web view loaded last. */
    var pageUrl: String? = null

    /** Media files the web view is kept from fetching while it reads a page. */
    val mediaExtensions = listOf(".mp4", ".webm", ".m4a", ".m4v", ".mp3")

    /**
     * Built on the first fetch, not when the parser is made.
     */
    private val client by lazy { HttpClientFactory() }

    override fun getSourceName() = "facebook"

    override fun matchesUrl(url: String) = urlPatterns.any { it.matcher(url).matches() }

    override fun fetchMedia(url: String) {
        // The request goes to the www host, but the result is still cached under the url as given.
        val pageLink = url.replace("//m.facebook.com", "//www.facebook.com")
        val result = try {
            val builder = Request.Builder().url(pageLink)
            headers.forEach { (k, v) -> builder.header(k, v) }
            // Sends the web view's cookies for the link, so a web view login applies to this
            // request too.
            CookieManager.getInstance().getCookie(pageLink)?.let { builder.header("Cookie", it) }
            client.newCall(builder.build()).execute().use { parseMediaResult(ResponseBodyReader.readString(it.body)) }
        } catch (e: Throwable) {
            rn.v("FBMediaParser request $url error : $e")
            null
        }
        // Only a result with at least one video address is cached here. An empty result is
        // dropped, and the web view gets a try.
        if (result != null && result.items.isNotEmpty()) {
            result.status = 0
            result.url = url
            MediaStore2.cacheResult(url, result)
            return
        }
        // The web view runs on the main thread; AwaitWebViewJob caches what it reads.
        pageUrl = null
        // fetchMedia returns before the web view has loaded anything; the result arrives later
        // through LoadUrlJob.
        Handler(Looper.getMainLooper()).post {
            // One web view serves every fetch until release.
            if (webView == null) {
                webView = createWebView()
            }
            LoadUrlJob(this, url).run()
        }
    }

    override fun release() {
        // Counting down first frees any thread waiting on the latch before the web view goes away.
        loadLatch?.countDown()
        webView?.destroy()
        webView = null
    }

    /**
     * Uses the application context, so the web view holds no activity. Its User-Agent matches the
     * one the direct request sends.
     */
    private fun createWebView() = WebView(AppContextHolder.getApp()).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = headers["User-Agent"]
        webViewClient = MediaWebViewClient(this@FacebookMediaParser)
        addJavascriptInterface(PageContent(), "FBJSWebContent")
    }

    /** What MediaWebViewClient's script calls with the page's HTML. */
    inner class PageContent {
        /**
         * Runs on a web view thread, not the main thread. pageUrl is set before the count-down, so
         * a waiter sees the HTML.
         */
        @JavascriptInterface
        fun onPageFinished(html: String) {
            pageUrl = html
            loadLatch?.countDown()
        }
    }

    companion object {
        val urlPatterns: List<Pattern> = listOf(
            Pattern.compile("https?://(.*\\.)?facebook\\.com/.*"),
            Pattern.compile("https?://fb\\.(watch|gg)/.*")
        )

        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36 Edg/93.0.961.52",
            "Accept" to "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8",
            "accept-language" to "en"
        )

        /**
         * Only the first match in the page is used. The captured value ends at the next quote.
         */
        private val hdPattern = Pattern.compile("\"(?:browser_native_hd_url|playable_url_quality_hd|hd_src)\"\\s*:\\s*\"([^\"]+)\"")
        private val sdPattern = Pattern.compile("\"(?:browser_native_sd_url|playable_url|sd_src)\"\\s*:\\s*\"([^\"]+)\"")
        /**
         * Ids shorter than five digits are not matched.
         */
        private val videoIdPattern = Pattern.compile("\"video_?[iI][dD]\"\\s*:\\s*\"(\\d{5,})\"")
        private val unicodeEscape = Regex("\\\\u([0-9a-fA-F]{4})")

        /**
         * The first HD and the first SD video of a page (one item each), with the page's
         * og: title, image and link, and the duration of its DASH manifest.
         */
        fun parseMediaResult(html: String): MediaResult {
            val pageLink = meta(html, "og:url")
            var id = find(videoIdPattern, html)
            if (id.isEmpty()) {
                // The id is the last run of digits in the link's /videos/ or group post path.
                val path = VideoPatterns.videoUrlPattern.matcher(pageLink).let { if (it.find()) it.group() else "" }
                    .ifEmpty { VideoPatterns.groupVideoPattern.matcher(pageLink).let { if (it.find()) it.group() else "" } }
                val digits = VideoPatterns.idPattern.matcher(path)
                // Each find overwrites id, so the last match wins; no match leaves id empty.
                while (digits.find()) id = digits.group()
            }
            val thumbnail = meta(html, "og:image")
            // Uses og:title when og:description is missing or empty.
            val description = meta(html, "og:description").ifEmpty { meta(html, "og:title") }
            val duration = VideoPatterns.parseMediaDuration(html)
            val items = ArrayList<MediaInfo>()
            for ((quality, pattern) in listOf("HD" to hdPattern, "SD" to sdPattern)) {
                val videoUrl = unescape(find(pattern, html))
                // When the HD and SD addresses are equal, the page gives a single item, labelled
                // HD.
                if (videoUrl.isEmpty() || items.any { it.videoUrl == videoUrl }) continue
                // Without an id, the item id uses the address's hashCode, for example "-12345@SD".
                items.add(
                    MediaInfo(
                        "${id.ifEmpty { videoUrl.hashCode().toString() }}@$quality",
                        VideoPatterns.extractPageId(pageLink),
                        "",
                        description,
                        "facebook",
                        videoUrl,
                        "",
                        "video/mp4",
                        quality,
                        "",
                        thumbnail,
                        duration,
                        -1,
                        id
                    )
                )
            }
            // Status 0 with an empty items list when no address was found; fetchMedia then falls
            // back to the web view.
            return MediaResult(id, thumbnail, pageLink, 0, items, System.currentTimeMillis())
        }

        /**
         * First match only; no match gives an empty string, never null.
         */
        private fun find(pattern: Pattern, text: String): String =
            pattern.matcher(text).let { if (it.find()) it.group(1) ?: "" else "" }

        /**
         * Matches only tags where property comes before content.
         */
        private fun meta(html: String, property: String): String =
            unescape(find(Pattern.compile("<meta[^>]+property=\"$property\"[^>]+content=\"([^\"]*)\""), html))

        /** JSON string escapes ("\/", "\u0025") and the HTML "&amp;". */
        private fun unescape(value: String): String =
            unicodeEscape.replace(value.replace("\\/", "/")) { it.groupValues[1].toInt(16).toChar().toString() }
                .replace("&amp;", "&")
    }
}
