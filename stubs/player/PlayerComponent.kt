// Stands for the ExoPlayer component BannerLoadTask and com/applovin/mediation/adapters/a_2.kt reach (the player
// is not served): its position, timeline, analytics collector, video size, listeners and video surface.
package player

import android.view.Surface
import video.FrameSize

open class PlayerComponent {
    var position = 0L
    var timeline: Any? = null
    var collector: Any? = null
    var videoSize: FrameSize? = null
    var surface: Surface? = null
    val listeners = PlayerListeners()

    val player: PlayerComponent get() = this

    /** The analytics collector, under the name a_2.kt reads. */
    val analytics: Any? get() = collector

    fun currentTimeline(): Any? = timeline

    fun setVideoSurface(surface: Surface?) {
        this.surface = surface
    }
}
