/*
 * Resolves the four views of the daily-limit dialog from a root that is already inflated. There is
 * no inflate here, so the caller inflates the layout.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout dialog_reach_limit_daily_download: the views ReachLimitDialogFragment reads. */
class ReachLimitDailyBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val tvMessage: TextView = root.findViewById(R.id.tvMessage)
    @JvmField val btnCancel: View = root.findViewById(R.id.btnCancel)
    @JvmField val btnRetry: View = root.findViewById(R.id.btnRetry)
    @JvmField val btnWatchAd: View = root.findViewById(R.id.btnWatchAd)
}
