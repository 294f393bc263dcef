// Stands for WorkManager's ConstraintListener: the tracker's new state.
package listeners

interface Listener {
    fun onChanged(state: Any?)
}
