// Stands for ExoPlayer's analytics collector as BannerLoadTask, DispatchRunnable and com/applovin/mediation/adapters/a_2.kt read it
// (the player is not served): its player, its media-period queue tracker, the current event time and sendEvent.
package analytics

import player.PlayerComponent

open class EventCollector(@JvmField val player: PlayerComponent) {
    @JvmField
    val queueTracker = QueueTracker()

    val sent = ArrayList<Pair<Int, Any>>()

    fun currentEventTime(): Long = player.position

    /**
     * This only records the id and event, unlike ExoPlayer, which notifies listeners.
     */
    fun sendEvent(eventTime: Long, eventId: Int, event: ListenerEvent) {
        sent.add(eventId to event)
    }

    /** currentEventTime and sendEvent under the names DispatchRunnable calls. */
    fun newContext(): Long = currentEventTime()

    fun dispatch(eventTime: Long, eventId: Int, event: ListenerEvent) = sendEvent(eventTime, eventId, event)

    /** currentEventTime and sendEvent under the names a_2.kt calls. */
    fun newEventTime(): Long = currentEventTime()

    fun dispatchEvent(eventTime: Long, eventId: Int, event: Any) {
        sent.add(eventId to event)
    }
}
