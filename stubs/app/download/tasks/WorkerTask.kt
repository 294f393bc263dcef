// Stands for WorkManager's WorkerWrapper as the minified code reads it: its work spec and result future.
package app.download.tasks

import androidx.work.impl.model.WorkSpec
import futures.SettableFuture

open class WorkerTask(@JvmField val spec: WorkSpec) {
    @JvmField
    val resultFuture = SettableFuture()
}
