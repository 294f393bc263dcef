/*
 * Runs each site's parser against pages served by LocalSites. The server answers by host and path,
 * so the parsers keep their real URLs. extract runs the app's link check in a blocking coroutine,
 * then reads the result that MediaStore2 holds for the link. Conscrypt is turned off so that TLS
 * uses the JVM's default provider. The last test checks which parser name MediaStore2 gives each
 * link, with no network at all.
 */
package media.parse

import android.os.Looper
import android.webkit.WebView
import app.extractor.UrlCheckCoroutine
import kotlinx.coroutines.runBlocking
import media.facebook.FacebookMediaParser
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Each site's link, handed to the parser MediaStore2 picks for it, gives media or its error. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExtractorsTest {
    /**
     * JUnit makes a new instance for each test, so each test starts and stops its own server.
     */
    private val sites = LocalSites()

    @Before
    fun setUp() = sites.start()

    @After
    fun tearDown() = sites.stop()

    /** The link check Home starts: UrlCheckCoroutine hands the link to its parser. */
    private fun extract(link: String): MediaResult {
        // runBlocking returns only after all coroutines started in its scope have finished, so the
        // check's work is done before the result is read.
        runBlocking { UrlCheckCoroutine(link).invoke(this) }
        return MediaStore2.findOrCreate(link)
    }

    private fun serve(key: String, body: String) {
        // The key is the Host header plus the path and query, as LocalSites looks it up. A key
        // with no page gets a 404.
        sites.pages[key] = MockResponse().setBody(body)
    }

    @Test
    fun instagramPostGivesItsVideoAndAnEmptyAnswerItsCode() {
        // The parser asks for the post path with "?__a=1&__d=dis" appended.
        serve("www.instagram.com/reel/ABC123/?__a=1&__d=dis", """{"graphql":{"shortcode_media":{"shortcode":"ABC123",
            "video_url":"https://cdn.example/clip.mp4","display_url":"https://cdn.example/t.jpg",
            "owner":{"id":"1","username":"someone","profile_pic_url":"https://cdn.example/p.jpg"},
            "edge_media_to_caption":{"edges":[{"node":{"text":"a caption"}}]},"dimensions":{"width":1080,"height":1920}}}}""")
        val item = extract("https://www.instagram.com/reel/ABC123/").items.single()
        // The key is "reel@" plus the shortcode, and the resolution is width x height: 1080x1920.
        assertEquals(listOf("reel@ABC123", "someone", "a caption", "https://cdn.example/clip.mp4", "1080x1920", "https://cdn.example/t.jpg"),
            listOf(item.key, item.userName, item.description, item.videoUrl, item.resolution, item.thumbnailUrl))

        // Nothing is served for this link, so the 404 with an empty body becomes "body_empty_404"
        // and no items.
        val missing = extract("https://www.instagram.com/p/GONE/?igsh=x")
        assertEquals("body_empty_404", missing.errorCode)
        assertTrue(missing.items.isEmpty())
    }

    @Test
    fun tweetGivesItsMp4VariantsBestFirst() {
        // The parser first gets a guest token, then sends it as x-guest-token on the status
        // request, the last request recorded.
        serve("api.twitter.com/1.1/guest/activate.json", """{"guest_token":"g1"}""")
        // Only mp4 variants are kept, highest bitrate first: 2176000 before 256000. The m3u8
        // variant is dropped. The resolution comes from the "1280x720" path segment.
        serve("api.twitter.com/1.1/statuses/show/1234567890123456789.json?tweet_mode=extended", """{"id_str":"1234567890123456789",
            "full_text":"a tweet","user":{"screen_name":"someone"},"extended_entities":{"media":[{"type":"video",
            "media_url_https":"https://pbs.example/t.jpg","video_info":{"duration_millis":12000,"variants":[
            {"content_type":"application/x-mpegURL","url":"https://video.example/pl.m3u8"},
            {"bitrate":256000,"content_type":"video/mp4","url":"https://video.example/vid/480x270/a.mp4"},
            {"bitrate":2176000,"content_type":"video/mp4","url":"https://video.example/vid/1280x720/b.mp4"}]}}]}}""")
        val result = extract("https://twitter.com/someone/status/1234567890123456789")
        assertEquals(listOf("https://video.example/vid/1280x720/b.mp4", "https://video.example/vid/480x270/a.mp4"), result.items.map { it.videoUrl })
        assertEquals(listOf("1280x720", "1234567890123456789", 12000L), result.items[0].let { listOf(it.resolution, it.sourceId, it.duration) })
        assertEquals("g1", sites.requests.last().getHeader("x-guest-token"))
    }

    @Test
    fun facebookPageGivesItsHdAndSdVideos() {
        serve("www.facebook.com/somepage/videos/1234567890/", """<html><head>
            <meta property="og:url" content="https://www.facebook.com/somepage/videos/1234567890/">
            <meta property="og:image" content="https://cdn.example/t.jpg?a=1&amp;b=2"><meta property="og:title" content="a video">
            </head><body><script>{"browser_native_hd_url":"https:\/\/cdn.example\/hd.mp4?a=1\u00262",
            "browser_native_sd_url":"https:\/\/cdn.example\/sd.mp4","manifest":"<MPD mediaPresentationDuration=\"PT12.5S\">"}</script></body></html>""")
        val result = extract("https://m.facebook.com/somepage/videos/1234567890/")
        assertEquals(listOf("HD" to "https://cdn.example/hd.mp4?a=1&2", "SD" to "https://cdn.example/sd.mp4"), result.items.map { it.quality to it.videoUrl })
        assertEquals(listOf("somepage", "1234567890", 12500L, "https://cdn.example/t.jpg?a=1&b=2"),
            result.items[0].let { listOf(it.userName, it.sourceId, it.duration, it.thumbnailUrl) })
    }

    @Test
    fun facebookPageWithoutVideosIsReadThroughTheWebView() {
        val link = "https://m.facebook.com/watch/?v=1234567890"
        serve("www.facebook.com/watch/?v=1234567890", "<html>log in</html>")
        val parser = MediaStore2.parsers.first { it.matchesUrl(link) } as FacebookMediaParser
        // The parser gets a WebView built on the test app, so its shadow records what it loads.
        parser.webView = WebView(RuntimeEnvironment.getApplication())
        assertTrue(extract(link).items.isEmpty())
        // The load is posted to the main looper, so the looper must idle before lastLoadedUrl is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.facebook.com/watch/?v=1234567890", shadowOf(parser.webView).lastLoadedUrl)
        // The page HTML is fed in by hand. It gives one SD item keyed by "1234567890@SD".
        parser.PageContent().onPageFinished("""<script>{"playable_url":"https:\/\/cdn.example\/sd.mp4","video_id":"1234567890"}</script>""")
        // AwaitWebViewJob reads the page on an IO thread.
        val deadline = System.currentTimeMillis() + 5000
        // Polls the cache every 20 ms for up to 5 s, because the result arrives off the test
        // thread.
        while (MediaStore2.cache[link]?.items.isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("1234567890@SD" to "https://cdn.example/sd.mp4"), MediaStore2.findOrCreate(link).items.map { it.key to it.videoUrl })
    }

    @Test
    fun tiktokPageGivesItsVideoAndAPageWithoutOneNoVideo() {
        // The video comes from the JSON in the rehydration script. The duration 15 becomes 15000
        // ms, the resolution is width x height (not "540p"), and the sourceId is uniqueId@id.
        serve("www.tiktok.com/@someone/video/7234567890123456789", """<html><script id="__UNIVERSAL_DATA_FOR_REHYDRATION__"
            type="application/json">{"__DEFAULT_SCOPE__":{"webapp.video-detail":{"itemInfo":{"itemStruct":{"id":"7234567890123456789",
            "desc":"a clip","author":{"uniqueId":"someone"},"video":{"playAddr":"https://cdn.example/v.mp4",
            "cover":"https://cdn.example/c.jpg","duration":15,"width":576,"height":1024,"ratio":"540p"}}}}}}</script></html>""")
        val item = extract("https://www.tiktok.com/@someone/video/7234567890123456789").items.single()
        assertEquals(listOf("someone@7234567890123456789", "https://cdn.example/v.mp4", "576x1024", 15000L),
            listOf(item.sourceId, item.videoUrl, item.resolution, item.duration))

        // A page without that script gives the error "no_video".
        serve("www.tiktok.com/@someone/video/1", "<html>gone</html>")
        assertEquals("no_video", extract("https://www.tiktok.com/@someone/video/1").errorCode)
    }

    @Test
    fun linksPickTheirSiteAndOthersNone() {
        // Short-link hosts map to their sites. A direct mp4 link and a link with no scheme map to
        // null.
        val links = mapOf(
            "https://www.instagram.com/p/ABC/" to "instagram",
            "https://twitter.com/a/status/1" to "twitter",
            "https://t.co/abc" to "twitter",
            "https://fb.watch/abc/" to "facebook",
            "https://m.facebook.com/story.php?id=1" to "facebook",
            "https://vm.tiktok.com/ZM1/" to "tiktok",
            "https://example.com/clip.mp4" to null,
            "instagram.com/p/ABC/" to null
        )
        assertEquals(links, links.mapValues { MediaStore2.getParserName(it.key) })
        // Text that is not a URL also gives null.
        assertNull(MediaStore2.getParserName("not a link"))
    }
}
