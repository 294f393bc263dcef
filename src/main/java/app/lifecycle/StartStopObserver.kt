/*
 * Keeps LifecycleState.isStarted in step with an owner's lifecycle: it becomes true on ON_START
 * and false on ON_STOP, and no other event changes it.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StartStopObserver(val owner: LifecycleState) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            owner.isStarted = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.isStarted = false
        }
    }
}
