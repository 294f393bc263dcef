/*
 * Wraps a Kotlin function as a LiveData Observer that passes every value to it. Equality and hash
 * code follow that function, so two wrappers of one function count as the same observer.
 */
package app.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    kind: Int,
    function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    val kind: Int = kind

    val function: Function1<Any?, Unit> = function

    /**
     * Exposes the wrapped function so comparison can be made on the function, not on the wrapper.
     */
    override fun getFunctionDelegate(): Function<*> = this.function

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.function == (other as FunctionObserver).function
        } else {
            return false
        }
    }

    /**
     * Hashes the same function that equals compares, keeping both consistent.
     */
    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
