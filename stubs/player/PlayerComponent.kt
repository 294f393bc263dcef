// Stands for the ExoPlayer component BannerLoadTask reaches (the player is not served): its
// position, timeline and analytics collector.
package player

open class PlayerComponent {
    var position = 0L
    var timeline: Any? = null
    var collector: Any? = null

    val player: PlayerComponent get() = this

    fun currentTimeline(): Any? = timeline
}
