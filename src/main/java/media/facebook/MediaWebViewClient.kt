/*
 * WebView client that works for a FacebookMediaParser. When a page finishes, it flushes cookies
 * and passes the page HTML to the FBJSWebContent JavaScript interface. It also blocks any request
 * whose URL contains one of the parser's media extensions.
 */
package media.facebook

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class MediaWebViewClient(val mediaParser: FacebookMediaParser) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Writes the cookies set by this page to persistent storage before the HTML is handed off.
        CookieManager.getInstance().flush()
        // Hand the page's HTML to the FBJSWebContent JavaScript interface.
        view?.evaluateJavascript("(function() {FBJSWebContent.onPageFinished('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');})();", null)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString()
        // The check is a case-insensitive substring test over the whole URL, query string
        // included. An empty response with null MIME type, encoding and body takes the place of
        // the real resource.
        for (extension in mediaParser.mediaExtensions) {
            if (url?.contains(extension, ignoreCase = true) == true) {
                return WebResourceResponse(null, null, null) // Stop loading resources.
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

}
