/*
 * Wraps the splash layout. progress_text is the only view it resolves.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout loading (the splash). */
class LoadingBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The layout must give this id a TextView, or the binding fails when it is built.
     */
    @JvmField val progressText: TextView = root.findViewById(R.id.progress_text)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingBinding =
            LoadingBinding(inflater.inflate(R.layout.loading, parent, attachToParent))
    }
}
