// Stand-in for an ad SDK's activity monitor (not served): MainActivity tells it on resume which
// activity is in front, and it keeps that activity for the SDK's full-screen ads.
package sdk.monitor

import android.app.Activity
import java.lang.ref.WeakReference

object ActivityMonitor {
    var resumedActivity: WeakReference<Activity>? = null

    fun onResume(activity: Activity) {
        resumedActivity = WeakReference(activity)
    }
}
