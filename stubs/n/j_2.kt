// Stands for the minified Room/concurrent-futures glue runnable n.j_2: kind 7 runs a Callable and
// completes a future with its result or error; kind 6 cancels a query's CancellationSignal once
// its future is cancelled.
package n

import android.os.CancellationSignal
import java.util.concurrent.Callable
import androidx.concurrent.futures.ResolvableFuture

class j_2(val first: Any?, val second: Any?, val kind: Int, val unused: Int) : Runnable {
    override fun run() {
        if (kind == 7) {
            val future = second as ResolvableFuture<Any?>
            try {
                future.set((first as Callable<*>).call())
            } catch (t: Throwable) {
                future.setException(t)
            }
        } else if ((first as ResolvableFuture<*>).isCancelled) {
            (second as CancellationSignal).cancel()
        }
    }
}
