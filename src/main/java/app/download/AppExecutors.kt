package app.download

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The application's executors: downloads and file work on [ioExecutor]; listener and share work on
 * [androidExecutor], which is the main thread because listeners touch views; task results back on
 * the main thread through [mainExecutor].
 */
class AppExecutors(
    val ioExecutor: ExecutorService = Executors.newFixedThreadPool(3),
    val androidExecutor: Executor = MainThreadExecutor(),
    val mainExecutor: MainThreadExecutor = MainThreadExecutor()
) {
    /**
     * Always posts to the main looper, so the work runs later in queue order, even when execute is
     * called on the main thread.
     */
    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
