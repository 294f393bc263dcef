// Stand-in for ExoPlayer's ProgressiveMediaPeriod (the player is not served): its seek map, duration, live flag and
// the listener told when they change.
package source

import extractor.SeekIndex

abstract class ProgressivePeriod(@JvmField val sourceListener: SourceListener) {
    interface SourceListener {
        fun onSourceInfoRefreshed(durationUs: Long, isSeekable: Boolean, isLive: Boolean)
    }

    @JvmField var seekIndex: SeekIndex? = null
    @JvmField var streamHeaders: Any? = null
    @JvmField var durationUs = -9223372036854775807L
    @JvmField var isLive = false
    @JvmField var contentLength = -1L
    @JvmField var dataType = 1
    @JvmField var isPrepared = false

    /** Marks the period prepared. */
    open fun finishPrepare() {
        isPrepared = true
    }
}
