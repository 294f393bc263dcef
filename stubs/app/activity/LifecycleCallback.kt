// Stand-in for AndroidX core's ActivityRecreator.LifecycleCheckCallbacks (not public): watches the
// activity being recreated below API 28 and forgets it once it is destroyed.
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

class LifecycleCallback(activity: Activity) : Application.ActivityLifecycleCallbacks {
    var activity: Activity? = activity
    var currentlyRecreatingToken: Any? = null

    override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
    /**
     * This is empty, unlike AndroidX's version, which notes that the activity started.
     */
    override fun onActivityStarted(a: Activity) {}
    override fun onActivityResumed(a: Activity) {}
    override fun onActivityPaused(a: Activity) {}
    override fun onActivityStopped(a: Activity) {}
    override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(a: Activity) {
        if (activity === a) activity = null
    }
}
