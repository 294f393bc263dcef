// Stand-in for the Facebook SDK's ExceptionAnalyzer: reports a caught exception to the log.
package errors

import android.util.Log

object ErrorReporter {
    @JvmStatic
    fun report(thr: Throwable?) {
        if (thr != null) Log.w("ErrorReporter", "exception analyzed", thr)
    }
}
