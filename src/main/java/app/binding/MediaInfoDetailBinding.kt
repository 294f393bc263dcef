/*
 * Inflates dialog_media_info_detail and looks up its six text fields and two buttons once, for the
 * detail dialog to fill.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout dialog_media_info_detail: the details of one downloaded file. */
class MediaInfoDetailBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Each lookup uses !!, so a layout missing one of these ids fails when inflated, not when the
     * field is used.
     */
    @JvmField val tvName: TextView = root.findViewById<TextView>(R.id.tvName)!!
    @JvmField val tvSize: TextView = root.findViewById<TextView>(R.id.tvSize)!!
    @JvmField val tvDuration: TextView = root.findViewById<TextView>(R.id.tvDuration)!!
    @JvmField val tvQuality: TextView = root.findViewById<TextView>(R.id.tvQuality)!!
    @JvmField val tvSource: TextView = root.findViewById<TextView>(R.id.tvSource)!!
    @JvmField val tvLocation: TextView = root.findViewById<TextView>(R.id.tvLocation)!!
    /**
     * Typed View, so only generic View calls such as click listeners apply.
     */
    @JvmField val renameButton: View = root.findViewById<View>(R.id.renameButton)!!
    @JvmField val actionButton: View = root.findViewById<View>(R.id.actionButton)!!

    companion object {
        /**
         * JvmStatic lets Java callers write MediaInfoDetailBinding.inflate(...).
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MediaInfoDetailBinding =
            MediaInfoDetailBinding(inflater.inflate(R.layout.dialog_media_info_detail, parent, attachToParent))
    }
}
