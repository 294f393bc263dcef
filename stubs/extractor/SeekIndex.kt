// Stand-ins for ExoPlayer's SeekMap and SeekMap.Unseekable (the player is not served).
package extractor

interface SeekIndex {
    fun getDurationUs(): Long

    fun isSeekable(): Boolean
}

class UnseekableIndex(private val durationUs: Long) : SeekIndex {
    override fun getDurationUs(): Long = durationUs

    override fun isSeekable(): Boolean = false
}
