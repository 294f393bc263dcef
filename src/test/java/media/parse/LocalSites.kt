package media.parse

import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * The sites on loopback: the JVM's https proxy setting sends the parsers' requests, hosts
 * unchanged, through a tunnel to a mockwebserver whose certificate every client in the JVM trusts
 * from the start (pom.xml's argLine: the trust store, and Robolectric's Conscrypt left out).
 */
class LocalSites {
    /** Answers by "host/path?query". */
    val pages = ConcurrentHashMap<String, MockResponse>()
    /**
     * Holds every request except CONNECT, in arrival order. Adds take a lock because the server
     * answers on its own threads.
     */
    val requests = ArrayList<RecordedRequest>()
    private val server = MockWebServer()

    fun start() {
        // true makes the server expect a CONNECT before the TLS handshake, as a proxy tunnel does.
        server.useHttps(certificates.sslSocketFactory(), true)
        server.protocols = listOf(Protocol.HTTP_1_1) // so requests carry their Host header
        server.dispatcher = object : Dispatcher() {
            // Read before each request of a new connection: its CONNECT opens the tunnel.
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            override fun dispatch(request: RecordedRequest): MockResponse {
                // Answering CONNECT this way starts TLS on the same socket.
                if (request.method == "CONNECT") return MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                synchronized(requests) { requests.add(request) }
                // A key missing from pages gets an empty 404.
                return pages["${request.getHeader("Host")}${request.path}"] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // https clients that honour these properties go through this server. stop clears them so
        // later tests connect directly.
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
    }

    fun stop() {
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        server.shutdown()
    }

    companion object {
        /** The sites' key and certificate: pom.xml's argLine makes the same file the JVM's trust store. */
        private val certificates: HandshakeCertificates by lazy {
            val store = KeyStore.getInstance("PKCS12")
            // The !! fails at once if the resource is missing from the classpath.
            LocalSites::class.java.getResourceAsStream("/local-sites.p12")!!.use { store.load(it, "localsites".toCharArray()) }
            val cert = store.getCertificate("site") as X509Certificate
            val key = store.getKey("site", "localsites".toCharArray()) as PrivateKey
            // The server presents this certificate with its own key.
            HandshakeCertificates.Builder().heldCertificate(HeldCertificate(KeyPair(cert.publicKey, key), cert)).build()
        }
    }
}
