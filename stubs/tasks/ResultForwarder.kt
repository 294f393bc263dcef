// Stands for Firebase's task continuation that forwards a task's outcome to a TaskCompletionSource.
package tasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class ResultForwarder(val kind: Int, val source: TaskCompletionSource<Any?>) : Continuation<Void, Any?> {
    override fun then(task: Task<Void>): Any? {
        if (task.isSuccessful) source.trySetResult(task.result) else source.trySetException(task.exception ?: Exception())
        return null
    }
}
