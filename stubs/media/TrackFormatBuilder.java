// Stand-in for ExoPlayer's Format.Builder (not served): the fields a caption track's format is built from.
package media;

import java.util.List;

public final class TrackFormatBuilder {
    public String id;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel;
    public List<byte[]> initializationData;
}
