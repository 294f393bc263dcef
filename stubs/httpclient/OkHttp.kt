// Stands for OkHttp 4 under the names httpclient.*: Interceptor, Response, ResponseBody and HttpUrl.Builder's parse; delegates to the served okhttp3 classes.
package httpclient

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.ResponseBody

typealias HttpInterceptor = okhttp3.Interceptor
typealias HttpResponse = okhttp3.Response
typealias HttpResponseBody = ResponseBody

/** HttpUrl.Builder with its parse(base, input); parse throws on a link that is not http(s). */
class HttpUrlBuilder {
    private var url: HttpUrl? = null

    fun parse(base: HttpUrl?, input: String): HttpUrlBuilder = apply {
        url = base?.resolve(input) ?: input.toHttpUrl()
    }

    fun build(): HttpUrl = url ?: throw IllegalStateException("no url parsed")
}
