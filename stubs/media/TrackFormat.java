// Stand-in for ExoPlayer's Format (not served): a track's id, mime type, flags, language, channel and init data.
package media;

import java.util.List;

public final class TrackFormat {
    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public TrackFormat(TrackFormatBuilder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        selectionFlags = builder.selectionFlags;
        language = builder.language;
        accessibilityChannel = builder.accessibilityChannel;
        // Null stays null here; ExoPlayer's Format substitutes an empty list.
        initializationData = builder.initializationData;
    }
}
