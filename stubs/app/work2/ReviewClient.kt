// Stand-in for Play In-App Review's ReviewManager (not served): requests a review flow through
// the requester; its handler delivers the flow's result.
package app.work2

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import review.ReviewFlow
import review.ReviewRequester

class ReviewClient(val requester: ReviewRequester) {
    val handler = Handler(Looper.getMainLooper())

    fun requestReviewFlow(): Task<ReviewFlow> = requester.requestReviewFlow()
}
