package util

import android.os.Handler
import android.os.Looper

/** Runs the app's small UI tasks (open a link, share, send an e-mail) on the main thread. */
object AppExecutor {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        // Tasks posted from any thread run later, in order, on the main thread.
        handler.post(task)
    }
}
