/*
 * Remembers objects marked as crashed in a set with weak keys, so an entry disappears once its
 * object is garbage collected. Marking does nothing until enabled is set.
 */
package app.fensatix

import com.facebook.FacebookSdk
import errors.ErrorReporter
import reporting.ReportKind
import reports.MediaUtils
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {

    @JvmField
    var enabled: Boolean = false
    @JvmField
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun markCrashed(crashedObject: Any, thr: Throwable?) {
        if (!enabled) {
            return
        }
        crashedObjects.add(crashedObject)

        // The object is recorded even when this check fails. Only the error report and the saved
        // record depend on it.
        if(FacebookSdk.getAutoLogAppEventsEnabled()){
            ErrorReporter.report(thr)
            MediaUtils.fromError(thr, ReportKind.FensaTix).save()
        }
    }

    @JvmStatic
    fun isMarkedCrashed(crashedObject: Any) = crashedObjects.contains(crashedObject)

}
