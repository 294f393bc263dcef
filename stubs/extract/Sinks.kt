// Stand-ins for ExoPlayer's ExtractorOutput and TrackOutput (not served).
package extract

import media.TrackFormat

interface TrackSink {
    fun setFormat(format: TrackFormat)
}

interface ExtractorSink {
    fun track(id: Int, type: Int): TrackSink
}
