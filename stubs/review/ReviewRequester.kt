// Stand-in for Play In-App Review's service connection (not served): there is no Play Store here,
// so a requested flow completes at once with a confirmation intent for the app's store page.
package review

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewRequester(val context: Context) {
    fun requestReviewFlow(): Task<ReviewFlow> {
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        val intent = PendingIntent.getActivity(context, 0, store, PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forResult(ReviewFlowInfo(intent, false))
    }
}
