// Stands for OkHttp 4 under the names http.*: OkHttpClient, its Builder (HttpCall), Request.Builder, Response, Interceptor.Chain and HttpHeaders; delegates to the served okhttp3 classes.
package http

import okhttp3.Authenticator
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.promisesBody

typealias HttpClient = OkHttpClient
typealias HttpRequestBuilder = okhttp3.Request.Builder
typealias HttpResponse = Response
typealias Chain = Interceptor.Chain

/** OkHttpClient(builder), whose constructor OkHttp keeps internal. */
fun HttpClient(call: HttpCall): OkHttpClient = call.builder.build()

/** OkHttpClient.Builder as its callers write it: fields for the authenticator and network interceptors. */
class HttpCall {
    val builder = OkHttpClient.Builder()

    var authenticator: Authenticator = Authenticator.NONE
        set(value) {
            field = value
            builder.authenticator(value)
        }

    val networkInterceptors: MutableList<Interceptor> get() = builder.networkInterceptors()

    fun configure(pinner: CertificatePinner) {
        builder.certificatePinner(pinner)
    }

    fun addInterceptor(interceptor: Interceptor) {
        builder.addInterceptor(interceptor)
    }
}

object HttpHeaders {
    fun hasBody(response: Response): Boolean = response.promisesBody()
}
