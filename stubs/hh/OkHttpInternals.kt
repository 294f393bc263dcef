// Stands for OkHttp 4's internals under their minified names hh.*: Address (a_2), Handshake (r_2),
// HttpUrl (v_2) and the members that CertificatePinner's and RouteSelector's lambdas read; delegates
// to the served okhttp3 classes.
package hh

import java.net.ProxySelector
import java.net.URI
import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.internal.tls.CertificateChainCleaner

typealias a_2 = Address
typealias r_2 = Handshake
typealias v_2 = HttpUrl

/** CertificatePinner's chain cleaner. */
val CertificatePinner.b: CertificateChainCleaner? get() = OkHttpAccess.chainCleaner(this)

fun CertificateChainCleaner.a(hostname: String, chain: List<Certificate>): List<Certificate> = clean(chain, hostname)

fun Handshake.a(): List<Certificate> = peerCertificates

val Address.a: HttpUrl get() = url

val Address.k: ProxySelector get() = proxySelector

val HttpUrl.e: String get() = host

fun HttpUrl.i(): URI = toUri()
