/*
 * Runs one activity action picked by mode: 0 recreates the activity, 1 and 2 pass it to AdConfig
 * to attach or refresh, and any other value detaches it. From API 28 recreation is a plain
 * recreate(). Below that, the code first reads the activity's token and record through
 * ActivityReflection, registers a LifecycleCallback, and posts ActivityCallbackRunnable jobs to
 * the main handler around the relaunch.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Handler
import ads.AdConfig
import tasks.ActivityCallbackRunnable
import java.lang.reflect.Method

class RecreateRunnable(val activity: Activity, val mode: Int) : Runnable {
    override fun run() {
       val target = activity
      when (mode) {
         0 -> {
            if (target.isFinishing) {
               return
            }
            val i = Build.VERSION.SDK_INT
            if (i >= 28) {
               target.recreate()
            } else {
               // True only on API 26 and 27, which relaunch through relaunchMethod; older levels
               // call recreate() once the callbacks are in place. Example: API 27 with a null
               // relaunchMethod fails the test below and goes straight to the plain recreate().
               val isAndroidO: Boolean = i == 26 || i == 27
               val relaunchMethod: Method? = ActivityReflection.relaunchMethod
               // Before API 28 the activity is relaunched through the activity thread; any failure falls back to recreate()
               if ((!isAndroidO || relaunchMethod != null) &&
                  (null != ActivityReflection.altRecordField || null != ActivityReflection.altTokenField)) {
                  try {
                     val token: Any? = ActivityReflection.tokenField.get(target)
                     val recordObject: Any? = ActivityReflection.recordField.get(target)
                     // If either reflected value is null, no callback is registered and control
                     // falls through to the plain recreate() at the end.
                     if (token != null && recordObject != null) {
                        val application: Application = target.application
                        val callback: LifecycleCallback = LifecycleCallback(target)
                        application.registerActivityLifecycleCallbacks(callback)
                        val handler: Handler = ActivityReflection.mainHandler
                        handler.post(ActivityCallbackRunnable(callback, token, 2, 0))
                        try {
                           if (!isAndroidO) {
                              target.recreate()
                           } else {
                              // Nine arguments for the reflected relaunch: only the token is set,
                              // and the rest are null, 0 or false.
                              val objArr = arrayOfNulls<Any>(9)
                              objArr[0] = token
                              objArr[1] = null
                              objArr[2] = null
                              objArr[3] = 0
                              objArr[4] = false
                              objArr[5] = null
                              objArr[6] = null
                              objArr[7] = false
                              objArr[8] = false
                              relaunchMethod!!.invoke(recordObject, *objArr)
                           }
                        } finally {
                           // This runs even when the relaunch throws. The throw then reaches the
                           // outer catch, which swallows it, and the activity is recreated
                           // plainly.
                           handler.post(ActivityCallbackRunnable(application, callback, 3, 0))
                        }
                        // Returning here skips the fallback, so the activity is not recreated a
                        // second time.
                        return
                     }
                  } catch (e: Throwable) {
                  }
               }
               target.recreate()
            }
         }
         1 -> {
            AdConfig.attachActivity(target)
         }
         2 -> {
            AdConfig.refreshActivity(target)
         }
         else -> {
            AdConfig.detachActivity(target)
         }
      }
   }
}
