/*
 * Holds a review client built from the application context, or from the given context when that is
 * null, plus a review flow assigned later. Any Throwable during construction leaves manager null.
 */
package app.rating

import android.content.Context
import app.work2.ReviewClient
import review.ReviewFlow
import review.ReviewRequester

class RateConfig(context: Context, val minKeyConfigs: Map<String, Any?>) {

    val manager: ReviewClient? = try {
        val applicationContext: Context? = context.applicationContext
        ReviewClient(ReviewRequester(applicationContext ?: context))
    } catch (e: Throwable) {
        null
    }

    var flow: ReviewFlow? = null

    // MainActivity reads the same two under these names.
    val reviewManager: ReviewClient? get() = manager

    /**
     * Delegates to flow, so assigning reviewInfo also changes flow.
     */
    var reviewInfo: ReviewFlow? by ::flow
}
