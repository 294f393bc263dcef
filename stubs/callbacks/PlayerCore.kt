// Stand-ins for ExoPlayer's ExoPlayerImpl, PlaybackInfoUpdate, PlaybackInfo, Timeline, PlaylistTimeline and
// MediaSourceHolderSnapshot (the player is not served): the members com/applovin/mediation/adapters/a_2.kt uses.
package callbacks

import source.PeriodId

typealias ComponentListener = engine.ComponentListener

typealias MediaFormat = engine.TrackFormat

/** A period of a timeline: its uid and where it starts in its window. */
class TimelinePeriod(var uid: Any? = null, var positionInWindowUs: Long = 0L)

open class MediaTimeline(@JvmField val periods: List<TimelinePeriod>) {
    fun isEmpty(): Boolean = periods.isEmpty()

    /** Copies the period with [uid] into [period]. */
    fun getPeriodByUid(uid: Any?, period: TimelinePeriod): TimelinePeriod {
        val found = periods.first { it.uid == uid }
        period.uid = found.uid
        period.positionInWindowUs = found.positionInWindowUs
        return period
    }
}

/** The timelines of a playlist's items, one after another. */
class PlaylistTimeline(@JvmField val timelines: List<MediaTimeline>) : MediaTimeline(timelines.flatMap { it.periods })

class PlaybackState(
    @JvmField val timeline: MediaTimeline,
    @JvmField val periodId: PeriodId,
    @JvmField val requestedPositionUs: Long,
    @JvmField val positionUs: Long,
)

class PlaybackUpdate(
    @JvmField val state: Any?,
    @JvmField val operationAcks: Int,
    @JvmField val hasDiscontinuity: Boolean,
    @JvmField val discontinuityReason: Int,
    @JvmField val hasPlayWhenReadyChange: Boolean,
    @JvmField val playWhenReadyReason: Int,
)

class HolderSnapshot(@JvmField var timeline: MediaTimeline)

open class PlayerCore(@JvmField var playbackState: PlaybackState) {
    @JvmField var pendingAcks = 0
    @JvmField var pendingDiscontinuityReason = 0
    @JvmField var hasPendingDiscontinuity = false
    @JvmField var pendingPlayWhenReadyReason = 0
    @JvmField var maskingWindowIndex = -1
    @JvmField var maskingPositionMs = 0L
    @JvmField val holderSnapshots = ArrayList<Any?>()
    @JvmField val period = TimelinePeriod()

    /** Takes [state] as the player's state; the other values describe the change to listeners, which this stand-in has none of. */
    open fun updatePlaybackState(
        state: PlaybackState,
        timelineChangeReason: Int,
        playWhenReadyChangeReason: Int,
        seekProcessed: Boolean,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityWindowStartPositionUs: Long,
        ignored: Int,
    ) {
        playbackState = state
    }
}
