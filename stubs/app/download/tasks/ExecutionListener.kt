// Stands for WorkManager's ExecutionListener: a work id has run, and whether to reschedule it.
package app.download.tasks

import androidx.work.impl.model.WorkGenerationalId

interface ExecutionListener {
    fun onExecuted(id: WorkGenerationalId, reschedule: Boolean)
}
