// Stands for WorkManager's SettableFuture (concurrent-futures' AbstractResolvableFuture, served):
// value is the result, or a CancelledFailure once cancelled.
package futures

import androidx.concurrent.futures.AbstractResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

open class SettableFuture : AbstractResolvableFuture<Any?>() {
    /**
     * A failed future throws here, where AbstractFuture's value field holds a Failure instead.
     */
    val value: Any?
        get() = if (isCancelled) CancelledFailure() else if (isDone) get() else null

    public override fun set(value: Any?): Boolean = super.set(value)

    public override fun setFuture(future: ListenableFuture<out Any?>): Boolean = super.setFuture(future)
}
