/*
 * Builds and returns a new c0_2 on every call, passing three 10-second timeouts and
 * net.torvotec.RequestPolicy to the builder obtained from a().
 */
package media.facebook

import hh.c0_2
import hh.h_2
import hh.*

import java.util.concurrent.TimeUnit

internal object HttpClientFactory : () -> c0_2 {
    override operator fun invoke(): c0_2 {
        val client = c0_2().a().run {
            b(h_2(ArrayList<Nothing>().toSet(), null))
            c(10, TimeUnit.SECONDS)
            e(10, TimeUnit.SECONDS)
            d(10, TimeUnit.SECONDS)
            a(net.torvotec.RequestPolicy)
            c0_2(this)
        }
        return client
    }
}
