// Stands for OkHttp's RequestBody.create(MediaType, String) (served), filed under com.twitter.sdk.android.core.models.d_2 by the minified build.
package com.twitter.sdk.android.core.models

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object d_2 {
    @JvmStatic
    fun a(contentType: MediaType?, content: String): RequestBody = content.toRequestBody(contentType)
}
