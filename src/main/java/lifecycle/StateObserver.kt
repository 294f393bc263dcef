/*
 * Ties an observer's membership in a registry to a lifecycle state. The observer is added and the
 * registry runnable runs on the event that enters the state. It is removed and the runnable runs
 * on the event that leaves it. On ON_DESTROY it is unregistered.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StateObserver(
    @JvmField val registry: ObserverRegistry,
    @JvmField val state: Lifecycle.State,
    @JvmField val observer: ObserverCallback
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val stateToEvent: Lifecycle.Event? = registry.run {
            // INITIALIZED and DESTROYED map to null, so the first branch can never match a real
            // event.
            when (state) {
                Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                else -> null
            }
        }

        val runnable = registry.runnable
        val observers = registry.observers

        when (event) {
            stateToEvent -> {
                observers.add(observer)
                runnable.run()
            }
            // ON_DESTROY is checked before downFrom, so for state CREATED, where downFrom gives
            // ON_DESTROY, unregister runs instead of remove plus runnable.
            Lifecycle.Event.ON_DESTROY -> {
                registry.unregister(observer)
            }
            Lifecycle.Event.downFrom(state) -> {
                observers.remove(observer)
                runnable.run()
            }
            else -> {}
        }
    }
}
