// Stands for OkHttp 4 under its minified names hh.*: OkHttpClient (c0_2), Request.Builder (e0_2), CertificatePinner (h_2), Protocol; delegates to the served okhttp3 classes.
package hh

import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

typealias c0_2 = OkHttpClient
typealias e0_2 = Request.Builder
typealias h_2 = CertificatePinner
typealias Protocol = okhttp3.Protocol

/** OkHttpClient.Builder as newBuilder() hands it out here, so that c0_2(builder) can build it. */
class ClientBuilder(val builder: OkHttpClient.Builder)

/** OkHttpClient(builder), whose constructor OkHttp keeps internal. */
fun c0_2(builder: ClientBuilder): OkHttpClient = builder.builder.build()

/** CertificatePinner(pins, chainCleaner): the callers pass no pins and no cleaner. */
fun h_2(pins: Set<Nothing>, chainCleaner: Nothing?): CertificatePinner = CertificatePinner.Builder().build()

fun OkHttpClient.a(): ClientBuilder = ClientBuilder(newBuilder())
fun OkHttpClient.c(request: Request): Call = newCall(request)
fun Call.g(): Response = execute()
val Response.d: Int get() = code
val Response.g: ResponseBody? get() = body

fun ClientBuilder.a(interceptor: Interceptor): ClientBuilder = apply { builder.addInterceptor(interceptor) }
fun ClientBuilder.b(pinner: CertificatePinner): ClientBuilder = apply { builder.certificatePinner(pinner) }
fun ClientBuilder.c(timeout: Long, unit: TimeUnit): ClientBuilder = apply { builder.connectTimeout(timeout, unit) }
fun ClientBuilder.d(timeout: Long, unit: TimeUnit): ClientBuilder = apply { builder.writeTimeout(timeout, unit) }
fun ClientBuilder.e(timeout: Long, unit: TimeUnit): ClientBuilder = apply { builder.readTimeout(timeout, unit) }

fun Request.Builder.f(url: String): Request.Builder = url(url)
fun Request.Builder.a(name: String, value: String): Request.Builder = addHeader(name, value)
fun Request.Builder.b(): Request = build()
