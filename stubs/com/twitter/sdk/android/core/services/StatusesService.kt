// Stand-in for Twitter Kit's StatusesService (not served): the Retrofit service that shows one status.
package com.twitter.sdk.android.core.services

import com.twitter.sdk.android.core.models.Tweet
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StatusesService {
    /**
     * Twitter Kit sends the id as a query parameter, not in the path.
     */
    @GET("1.1/statuses/show/{id}.json?tweet_mode=extended")
    fun show(
        @Path("id") id: Long,
        @Query("trim_user") trimUser: Boolean?,
        @Query("include_my_retweet") includeMyRetweet: Boolean?,
        @Query("include_entities") includeEntities: Boolean?
    ): Call<Tweet>
}
