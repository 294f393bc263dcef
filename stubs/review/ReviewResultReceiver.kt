// Stand-in for Play In-App Review's result receiver (not served): completes the launched flow's
// task when the review sheet reports back.
package review

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

class ReviewResultReceiver(handler: Handler, val source: TaskCompletionSource<Void>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}
