// Stands for WorkManager's ConstraintTracker as TaskRunnable reads it: its current state.
package trackers

open class ListenerNotifier(@JvmField var currentState: Any?)
