// Stand-in for ExoPlayer's TrackOutput (not served): a track that takes its format.
package extract;

import media.TrackFormat;

public interface TrackSink {
    void setFormat(TrackFormat format);
}
