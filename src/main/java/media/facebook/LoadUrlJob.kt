/*
 * Starts a page load in the parser's WebView and hands the wait to an AwaitWebViewJob on the IO
 * dispatcher. Any earlier latch is counted down first, which releases a pending waiter.
 */
package media.facebook

import com.google.android.gms.internal.ads.rn

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class LoadUrlJob(private val parser: FacebookMediaParser, private val url: String) {

    fun run() {
        parser.run {
            rn.v("FBMediaParser requestWithWebView $webView url $url")
            loadLatch?.countDown()
            if (webView == null) {
                return
            }
            // The latch is replaced before loading, so the job launched below waits on this load
            // rather than on the one just released.
            loadLatch = CountDownLatch(1)
            webView?.loadUrl(url.replace("//m.facebook.com", "//www.facebook.com"))
            GlobalScope.launch(Dispatchers.IO) {
                AwaitWebViewJob(this@run, url).run()
            }
        }
    }
}
