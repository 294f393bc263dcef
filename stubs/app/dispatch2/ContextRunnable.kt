// Stand-in for ProfileInstaller's delayed profile write (kind 1), which TaskRunnable posts; the
// profile installer is not in this build, so there is nothing to write.
package app.dispatch2

import android.content.Context

class ContextRunnable(val context: Context, val kind: Int) : Runnable {
    override fun run() {
    }
}
