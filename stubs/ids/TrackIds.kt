// Stand-in for ExoPlayer's TsPayloadReader.TrackIdGenerator (not served): the next track id and its format id.
package ids

class TrackIds(private val prefix: Int, private val first: Int, private val step: Int) {
    @JvmField var trackId = Int.MIN_VALUE
    @JvmField var formatId = ""

    fun next() {
        trackId = if (trackId == Int.MIN_VALUE) first else trackId + step
        formatId = "$prefix/$trackId"
    }

    fun checkInitialized() {
        check(trackId != Int.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }
}
