/*
 * Inflates dialog_indicator_progress with no parent and wraps its root for the progress dialog.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout dialog_indicator_progress, the blocking progress dialog's content. */
class IndicatorProgressDialogBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    companion object {
        /**
         * The root is detached, so the caller must set it as the dialog's content.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): IndicatorProgressDialogBinding =
            IndicatorProgressDialogBinding(inflater.inflate(R.layout.dialog_indicator_progress, null, false))
    }
}
