// Stands for the future a Callable's result resolves (Firebase's, not served); concurrent-futures' AbstractResolvableFuture does the work.
package executors

import androidx.concurrent.futures.AbstractResolvableFuture

class CallableFuture : AbstractResolvableFuture<Any?>() {
    fun resolve(value: Any?): Boolean = set(value)

    fun reject(error: Throwable): Boolean = setException(error)
}
