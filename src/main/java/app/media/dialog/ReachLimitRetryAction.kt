/*
 * Requests the download of fragment.item from activity. Mode 0 and every other mode make the same
 * call, and item must be non-null.
 */
package app.media.dialog

import com.video.downloader.activity.MainActivity

class ReachLimitRetryAction(private val activity: MainActivity, private val fragment: ReachLimitDialogFragment, private val mode: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> activity.requestDownload(fragment.item!!, false)
            else -> activity.requestDownload(fragment.item!!, false)
        }
    }
}
