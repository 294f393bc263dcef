// Stands for the minified coroutine helper b9.a_2.a (kotlinx-coroutines, served): a scope whose
// dispatcher is the given executor.
package b9

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

object a_2 {
    @JvmStatic
    fun a(executor: Executor): CoroutineScope = CoroutineScope(executor.asCoroutineDispatcher())
}
