// Stands for WorkManager's Processor as BannerLoadTask reads it: its lock, tasks by work id and
// execution listeners.
package app.download.tasks

open class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val listeners = ArrayList<ExecutionListener>()

    private val tasks = HashMap<String, WorkerTask>()

    fun findTask(id: String): WorkerTask? = tasks[id]

    fun removeTask(id: String): WorkerTask? = tasks.remove(id)

    fun addTask(id: String, task: WorkerTask) {
        tasks[id] = task
    }

    companion object {
        const val TAG = "Processor"
    }
}
