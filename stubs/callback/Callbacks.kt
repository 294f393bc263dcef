// Stand-ins for a library's result callback, its result and the executor it is called back on (not served).
package callback

import java.util.concurrent.Executor

class Result

interface ResultCallback {
    fun onError(throwable: Throwable)
    fun onSuccess(result: Result)
}

class CallbackExecutor(@JvmField val executor: Executor)
