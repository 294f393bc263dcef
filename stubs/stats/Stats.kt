// Stands for ExoPlayer's analytics collector as DispatchRunnable kind 5 uses it (the player is not
// served): a new event context and dispatch of an event by id.
package stats

open class EventCollector {
    val dispatched = ArrayList<Pair<Int, EventTask>>()

    fun newContext(): Any = Any()

    fun dispatch(context: Any, eventId: Int, task: EventTask) {
        dispatched.add(eventId to task)
    }
}

class EventTask(val context: Any, val format: Any?, val result: Any?, val kind: Int)
