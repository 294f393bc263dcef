// Adapter for the minified name of AndroidX ActivityResultCallback<ActivityResult> (served): e = onActivityResult.
package e

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

interface b_2 : ActivityResultCallback<ActivityResult> {
    fun e(value: Any?)

    override fun onActivityResult(result: ActivityResult) = e(result)
}
