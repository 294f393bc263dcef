// Stand-in for ExoPlayer's TsPayloadReader.TrackIdGenerator (not served): next gives the next track id and its format id.
package ids;

/**
 * ExoPlayer's getters throw before the first id; these public fields are read unchecked.
 */
public final class TrackIds {
    private final String prefix;
    private final int firstTrackId;
    private final int increment;
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIds(int programNumber, int firstTrackId, int increment) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.increment = increment;
    }

    public void next() {
        trackId = trackId == Integer.MIN_VALUE ? firstTrackId : trackId + increment;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
