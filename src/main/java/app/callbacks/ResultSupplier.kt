/*
 * Produces a value on demand, with the branch picked by kind and the three constructor arguments
 * cast per branch. Kind 0 posts a DispatchRunnable of kind 14 to MainActivity's UI thread and
 * returns Unit. Every other kind goes through compute, which returns a list: certificates for
 * kinds 1 and 2, and proxies for any other kind.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import com.video.downloader.activity.MainActivity
import app.dispatch3.DispatchRunnable
import hh.a
import hh.a_2
import hh.b
import hh.e
import hh.i
import hh.k
import hh.h_2
import hh.r_2
import hh.v_2
import java.net.Proxy
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import jh.b_2
import mh.o_2

class ResultSupplier(
    action: Any?,
    download: Any?,
    persist: Any?,
    kind: Int,
) : Function0<Any?> {
    val action: Any?
    val download: Any?
    val persist: Any?
    val kind: Int

    init {
        this.action = action
        this.download = download
        this.persist = persist
        this.kind = kind
    }

    /**
     * Kind 0 is not handled here and falls into the proxy branch, so it is reached only through
     * invoke.
     */
    fun compute(): List<*> {
        when (this.kind) {
            1 -> {
                // Certificates after chain cleaning, or the given ones when no cleaner is set
                val cleaner = (this.action as h_2).b
                // A null b field on the h_2 action skips the a call, and the certificate list in
                // download is used as given.
                val certificates = cleaner?.a(this.persist as String, this.download as List<Certificate>)
                    ?: (this.download as List<Certificate>)
                // Every element must be an X509Certificate; any other certificate type throws
                // ClassCastException.
                return certificates.map { it as X509Certificate }
            }
            2 -> {
                // Unlike kind 1, b is required here, and a null throws NullPointerException.
                val cleaner = (this.action as h_2).b!!
                val certificates = (this.download as r_2).a()
                return cleaner.a((this.persist as a_2).a.e, certificates)
            }
            else -> {
                // Proxies to try: the fixed one, else those picked by the selector
                val proxy: Proxy? = this.download as Proxy?
                if (proxy != null) {
                    // A fixed proxy wins, and the selector is not consulted.
                    return listOf(proxy)
                }
                val uri = (this.persist as v_2).i()
                if (uri.host == null) {
                    // With no host in the URI there is nothing to select on, so Proxy.NO_PROXY is
                    // used.
                    return b_2.l(Proxy.NO_PROXY)
                }
                val proxies: List<Proxy>? = (this.action as o_2).e.k.select(uri)
                // A null or empty selection falls back to Proxy.NO_PROXY.
                return if (proxies != null && !proxies.isEmpty()) b_2.w(proxies) else b_2.l(Proxy.NO_PROXY)
            }
        }
    }

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val activity: MainActivity = this.action as MainActivity
                val fragmentHost: Fragment = this.download as Fragment
                val text: String = this.persist as String
                // Returns once the runnable is posted and does not wait for it to run.
                activity.runOnUiThread(DispatchRunnable(activity, fragmentHost, text, 14))
                return Unit
            }
            1 -> {
                return compute()
            }
            2 -> {
                return compute()
            }
            else -> {
                return compute()
            }
        }
    }
}
