// Adapter for the minified name of concurrent-futures' ResolvableFuture (served), under both names
// the code uses (t.l_2, t.ResolvableFuture): a future that the code completes itself.
package t

import androidx.concurrent.futures.AbstractResolvableFuture

typealias ResolvableFuture = l_2

open class l_2 : AbstractResolvableFuture<Any?>() {
    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setException(throwable: Throwable): Boolean = super.setException(throwable)
}
