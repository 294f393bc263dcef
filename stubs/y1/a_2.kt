// Stands for the minified direct executor y1.a_2.a (Room/concurrent-futures' DirectExecutor):
// runs each command on the calling thread.
package y1

import java.util.concurrent.Executor

object a_2 {
    @JvmField
    val a: Executor = Executor { it.run() }
}
