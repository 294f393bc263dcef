// Stands for ExoPlayer's MediaPeriodQueueTracker (the player is not served): the queue, the playing,
// reading and current periods, and the timeline they were last updated for.
package analytics

import player.PlayerComponent
import source.PeriodId

open class QueueTracker {
    var queue: List<Any?> = emptyList()
    var playingPeriod: PeriodId? = null
    var readingPeriod: PeriodId? = null
    var currentPeriod: PeriodId? = null
    var periodState: Any? = null
    var timeline: Any? = null

    /**
     * This only keeps the timeline; ExoPlayer's tracker also rebuilds its period map.
     */
    fun update(timeline: Any?) {
        this.timeline = timeline
    }

    companion object {
        /** The queued period the player is playing, or the first one. */
        @JvmStatic
        fun findCurrentPeriod(player: PlayerComponent, queue: List<Any?>, playing: PeriodId?, state: Any?): PeriodId? =
            queue.firstOrNull { it == playing } as PeriodId? ?: queue.firstOrNull() as PeriodId?
    }
}
