// Stands for ExoPlayer's analytics collector as BannerLoadTask reads it (the player is not served):
// its player, its media-period queue tracker, the current event time and sendEvent.
package analytics

import player.PlayerComponent

open class EventCollector(@JvmField val player: PlayerComponent) {
    @JvmField
    val queueTracker = QueueTracker()

    val sent = ArrayList<Pair<Int, ListenerEvent>>()

    fun currentEventTime(): Long = player.position

    fun sendEvent(eventTime: Long, eventId: Int, event: ListenerEvent) {
        sent.add(eventId to event)
    }
}
