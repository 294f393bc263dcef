// Stands for WorkManager's WorkForegroundRunnable as TaskRunnable reads it: its future and its worker.
package app.work

import androidx.work.ListenableWorker
import futures.SettableFuture

class WorkSpecWrapper(@JvmField val worker: ListenableWorker) {
    @JvmField
    val future = SettableFuture()
}
