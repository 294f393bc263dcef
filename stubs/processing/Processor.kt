// Stands for WorkManager's Processor as TaskRunnable calls it: stopWork(token, reason); the processor
// itself is WorkManager's, so this one only records the stop.
package processing

import app.download.tasks.StartToken

open class Processor {
    val stopped = ArrayList<StartToken>()

    open fun stopWork(token: StartToken, reason: Int) {
        stopped.add(token)
    }
}
