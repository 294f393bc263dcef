package media.parse

import java.io.File
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * The sites on loopback: the JVM's https proxy setting sends the parsers' requests, hosts
 * unchanged, through a tunnel to a mockwebserver whose certificate the JVM is set to trust.
 */
class LocalSites {
    /** Answers by "host/path?query". */
    val pages = ConcurrentHashMap<String, MockResponse>()
    val requests = ArrayList<RecordedRequest>()
    private val server = MockWebServer()

    fun start() {
        server.useHttps(certificates.sslSocketFactory(), true)
        server.protocols = listOf(Protocol.HTTP_1_1) // so requests carry their Host header
        server.dispatcher = object : Dispatcher() {
            // Read before each request of a new connection: its CONNECT opens the tunnel.
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "CONNECT") return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                synchronized(requests) { requests.add(request) }
                return pages["${request.getHeader("Host")}${request.path}"] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
        // OkHttp picks its TLS platform once: after a test with Conscrypt in front it would keep
        // Conscrypt's trust store, which ignores the one set below.
        Platform.resetForTests()
    }

    fun stop() {
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        server.shutdown()
    }

    companion object {
        private val certificates: HandshakeCertificates by lazy {
            val ca = HeldCertificate.Builder().certificateAuthority(0).build()
            val site = HeldCertificate.Builder().signedBy(ca)
                .addSubjectAlternativeName("*.instagram.com").addSubjectAlternativeName("twitter.com")
                .addSubjectAlternativeName("*.twitter.com").addSubjectAlternativeName("*.facebook.com")
                .addSubjectAlternativeName("*.tiktok.com").build()
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            store.setCertificateEntry("ca", ca.certificate)
            val file = File.createTempFile("sites", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, "local".toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", "local")
            HandshakeCertificates.Builder().heldCertificate(site, ca.certificate).build()
        }
    }
}
