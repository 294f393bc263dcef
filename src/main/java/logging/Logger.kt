package logging

import android.util.Log

/** The app's logger: messages are written under [tag] only while [debug] is on. */
class Logger {
    var tag = "Logger"
    /**
     * On by default, so messages are logged until it is turned off.
     */
    var debug = true

    fun debug(tag: String, message: String) {
        if (debug) Log.d(tag, message)
    }

    companion object {
        @JvmStatic
        val instance = Logger()

        @JvmStatic
        fun get() = instance

        @JvmStatic
        fun v(message: String) {
            // Uses the shared instance's tag; debug() takes its own tag.
            if (instance.debug) Log.v(instance.tag, message)
        }
    }
}
