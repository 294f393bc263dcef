// Stands for WorkManager's ConstraintTrackingWorker as the minified code reads it: b = its lock,
// c = constraints are unmet, future = its result.
package app.dispatch2

import futures.SettableFuture

open class ConstraintTrackingWorker {
    @JvmField
    val b = Any()

    @JvmField
    @Volatile
    var c = false

    @JvmField
    val future = SettableFuture()
}
