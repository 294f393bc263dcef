/*
 * Runs commands one at a time: each is queued inside a TaskRunnable whose run ends by calling
 * scheduleNext. scheduleNext polls the next task under lock and hands it to the executor.
 */
package app.dispatch2

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs submitted tasks one after another on [executor]. */
class SerialExecutor(val executor: Executor, val mode: Int) : Executor {

  val queue = ArrayDeque<Runnable>()

  /**
   * This is null while no task is in flight, and a new submission starts the chain only then.
   */
  var active: Runnable? = null

  val lock = Any()

  private fun startNext() {
    synchronized(lock) {
      val task = queue.poll()
      active = task
      if (task != null) {
        executor.execute(task)
      }
    }
  }

  override fun execute(command: Runnable) {
    // Mode 0 wraps the command as kind 0 and any other mode wraps it as kind 7; the two kinds run
    // the same way.
    when (mode) {
      0 -> enqueue(command)
      else -> synchronized(lock) {
              queue.offer(TaskRunnable(this, command))
              if (active == null) {
                scheduleNext()
              }

      }
    }
  }

  private fun enqueue(command: Runnable) {
    synchronized(lock, {
      queue.add(TaskRunnable(this, command, 0))
      if (active == null) {
        scheduleNext()
      }

    })
  }

  fun scheduleNext() {
    when (mode) {
      0 -> startNext()
      else -> synchronized(lock) {
        val task = queue.poll()
        active = task
        if (task != null) {
          executor.execute(task)
        }

      }
    }
  }
}
