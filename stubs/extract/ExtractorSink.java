// Stand-in for ExoPlayer's ExtractorOutput (not served): hands out a track per id and type.
package extract;

public interface ExtractorSink {
    TrackSink track(int id, int type);
}
