package results

import androidx.activity.result.ActivityResultCallback
import app.download.DownloadManager
import ui.HomeFragment

/**
 * The storage-permission answer on Home (kind 8): once granted, the link in the field is
 * submitted again, so the check that asked for the permission goes on.
 */
class ResultCallbacks(val downloadManager: DownloadManager, val fragment: HomeFragment, val kind: Int) :
    ActivityResultCallback<Boolean> {
    /**
     * A denial does nothing. A fragment without a view is skipped, since its binding and input
     * field are not usable then.
     */
    override fun onActivityResult(granted: Boolean) {
        if (granted && fragment.view != null) {
            fragment.urlInput.i(fragment.binding.inputUrl.text)
        }
    }
}
