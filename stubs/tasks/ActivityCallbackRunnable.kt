// Stand-in for the two posts of AndroidX core's ActivityRecreator (not public): kind 2 marks the
// token being recreated, kind 3 unregisters the lifecycle callback.
package tasks

import android.app.Application
import app.activity.LifecycleCallback

class ActivityCallbackRunnable(val first: Any, val second: Any, val kind: Int, val flags: Int) : Runnable {
    override fun run() {
        if (kind == 2) (first as LifecycleCallback).currentlyRecreatingToken = second
        else (first as Application).unregisterActivityLifecycleCallbacks(second as LifecycleCallback)
    }
}
