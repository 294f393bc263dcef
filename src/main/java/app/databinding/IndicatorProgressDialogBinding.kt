package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout indicator_progress_dialog: an indeterminate progress. */
class IndicatorProgressDialogBinding(root: View) : ViewDataBinding(null, root, 0) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IndicatorProgressDialogBinding =
            IndicatorProgressDialogBinding(inflater.inflate(R.layout.indicator_progress_dialog, null, false))
    }
}
