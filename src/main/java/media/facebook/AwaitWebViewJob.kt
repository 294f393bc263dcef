/*
 * Waits up to 20 seconds for the parser's load latch, then caches a MediaResult under the
 * requested url. If the parser has no page URL, it caches an empty result whose error code records
 * whether the wait finished. Otherwise it caches the result parsed from that page URL, with
 * version set to 0 and url set to the request.
 */
package media.facebook

import com.google.android.gms.internal.ads.rn

import media.parse.MediaResult
import media.parse.MediaStore2

import java.util.concurrent.TimeUnit

/**
 * Awaits until the web loaded.
 */
internal class AwaitWebViewJob(private val parser: FacebookMediaParser, private val url: String) {

    fun run() {
        // The await is false on timeout, but the job goes on either way.
        val awaitSuccess = parser.loadLatch!!.await(20, TimeUnit.SECONDS)
        rn.v("FBMediaParser requestWithWebView $awaitSuccess")
        val mediaPageUrl = parser.pageUrl
        if (mediaPageUrl.isNullOrEmpty()) {
            MediaStore2.cacheResult(url,
                    MediaResult(url = url, status = 0, items = listOf(), lastFetchedAt = System.currentTimeMillis(), errorCode = "web_view_empty_await_$awaitSuccess"))
            return
        }

        val extractResult = FacebookMediaParser.parseMediaResult(parser.pageUrl!!)
        extractResult.version = 0
        extractResult.url = url
        MediaStore2.cacheResult(url, extractResult)
    }
}
