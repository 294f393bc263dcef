// Stand-ins for ExoPlayer's Format and Format.Builder (not served): the fields a caption track reads and writes.
package media

class TrackFormatBuilder {
    @JvmField var id: String? = null
    @JvmField var sampleMimeType: String? = null
    @JvmField var selectionFlags = 0
    @JvmField var language: String? = null
    @JvmField var accessibilityChannel = -1
    @JvmField var initializationData: List<ByteArray>? = null
}

class TrackFormat(builder: TrackFormatBuilder) {
    @JvmField val id: String? = builder.id
    @JvmField val sampleMimeType: String? = builder.sampleMimeType
    @JvmField val selectionFlags = builder.selectionFlags
    @JvmField val language: String? = builder.language
    @JvmField val accessibilityChannel = builder.accessibilityChannel
    @JvmField val initializationData: List<ByteArray>? = builder.initializationData
}
