// Stand-in for Twitter Kit's Tweet model (not served): the fields of a v1.1 status that the app reads.
package com.twitter.sdk.android.core.models

import com.google.gson.annotations.SerializedName

class Tweet(
    @SerializedName("id_str") val idStr: String? = null,
    @SerializedName("full_text") val fullText: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("user") val user: User? = null,
    @SerializedName("extended_entities") val extendedEntities: Entities? = null
) {
    class User(
        @SerializedName("name") val name: String? = null,
        @SerializedName("screen_name") val screenName: String? = null,
        @SerializedName("profile_image_url_https") val profileImageUrlHttps: String? = null
    )

    class Entities(@SerializedName("media") val media: List<Media>? = null)

    class Media(
        @SerializedName("type") val type: String? = null,
        @SerializedName("media_url_https") val mediaUrlHttps: String? = null,
        @SerializedName("video_info") val videoInfo: VideoInfo? = null
    )

    class VideoInfo(
        @SerializedName("duration_millis") val durationMillis: Long = 0,
        @SerializedName("variants") val variants: List<Variant>? = null
    )

    class Variant(
        @SerializedName("bitrate") val bitrate: Long = 0,
        @SerializedName("content_type") val contentType: String? = null,
        @SerializedName("url") val url: String? = null
    )
}
