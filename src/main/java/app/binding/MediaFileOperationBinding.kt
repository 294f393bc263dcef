/*
 * Inflates dialog_media_file_operation and looks each action view up once, so the dialog reaches
 * them as fields.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout dialog_media_file_operation: the actions on one downloaded file. */
class MediaFileOperationBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The !! makes inflation throw at once if the layout lacks an id, here and in each field
     * below.
     */
    @JvmField val playButton: View = root.findViewById<View>(R.id.playButton)!!
    @JvmField val detailButton: View = root.findViewById<View>(R.id.detailButton)!!
    @JvmField val processButton: View = root.findViewById<View>(R.id.processButton)!!
    @JvmField val deleteButton: View = root.findViewById<View>(R.id.deleteButton)!!
    /**
     * Typed TextView, unlike the others, so its text can be set.
     */
    @JvmField val openSocialButton: TextView = root.findViewById<TextView>(R.id.openSocialButton)!!

    companion object {
        /**
         * With attachToParent true the inflated root is added to parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MediaFileOperationBinding =
            MediaFileOperationBinding(inflater.inflate(R.layout.dialog_media_file_operation, parent, attachToParent))
    }
}
