package media;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import task.TaskState;

/**
 * One media item: what an extractor found and, once downloaded, the row of the media_info table.
 * Fields keep the names the code reads; the columns keep the names the stored query reads.
 */
@Entity(tableName = "media_info")
public class MediaInfo {
    /**
     * Inserting a second row with the same key replaces the first, because the DAO uses REPLACE.
     */
    @PrimaryKey
    @NonNull
    public String key;
    @ColumnInfo(name = "author")
    public String userName;
    @ColumnInfo(name = "authorProfileUrl")
    public String avatarUrl;
    @ColumnInfo(name = "caption")
    public String description;
    /** The site the media comes from, such as "instagram". */
    @ColumnInfo(name = "source")
    public String type;
    public String videoUrl;
    public String audioUrl;
    /**
     * Field type is stored in column source, and mimeType in column type.
     */
    @ColumnInfo(name = "type")
    public String mimeType;
    @ColumnInfo(name = "qualityLabel")
    public String quality;
    @ColumnInfo(name = "resolutionLabel")
    public String resolution;
    @ColumnInfo(name = "thumbnail")
    public String thumbnailUrl;
    public long duration;
    public long timestamp;
    @ColumnInfo(name = "totalLength")
    public long size;
    /** The TaskState ordinal the last download ended with. */
    @ColumnInfo(name = "endCause")
    public int state;
    public String fileName;
    /** The post the media belongs to, such as "reel@shortcode". */
    @ColumnInfo(name = "mediaSourceFrom")
    public String sourceId;
    /** Where the download is written: a file or content URI. */
    @ColumnInfo(name = "localUri")
    public String fileUri;
    @Ignore
    public boolean isSelected;

    /**
     * Room builds rows with this constructor, so the parameter names must match the field names.
     */
    public MediaInfo(@NonNull String key, String userName, String avatarUrl, String description, String type,
                     String videoUrl, String audioUrl, String mimeType, String quality, String resolution,
                     String thumbnailUrl, long duration, long timestamp, long size, int state, String fileName,
                     String sourceId, String fileUri) {
        this.key = key;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.description = description;
        this.type = type;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.mimeType = mimeType;
        this.quality = quality;
        this.resolution = resolution;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.timestamp = timestamp;
        this.size = size;
        this.state = state;
        this.fileName = fileName;
        this.sourceId = sourceId;
        this.fileUri = fileUri;
    }

    /** An extractor's result: not downloaded yet, so no time, state, file name or file. */
    @Ignore
    public MediaInfo(@NonNull String key, String userName, String avatarUrl, String description, String type,
                     String videoUrl, String audioUrl, String mimeType, String quality, String resolution,
                     String thumbnailUrl, long duration, long size, String sourceId) {
        // Timestamp 0, state 0 (the first TaskState ordinal), and an empty file name and URI mark
        // the item as not downloaded.
        this(key, userName, avatarUrl, description, type, videoUrl, audioUrl, mimeType, quality, resolution,
                thumbnailUrl, duration, 0L, size, 0, "", sourceId, "");
    }

    public boolean isVideo() {
        // A null and an empty URL both count as absent.
        return videoUrl != null && !videoUrl.isEmpty();
    }

    public boolean hasAudio() {
        return audioUrl != null && !audioUrl.isEmpty();
    }

    public boolean isCompleted() {
        // Compares ordinals, so reordering TaskState changes what stored rows mean.
        return state == TaskState.COMPLETED.ordinal();
    }
}
