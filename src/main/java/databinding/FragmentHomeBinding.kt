/*
 * Holds the views of fragment_home, each looked up once when the binding is built. The constructor
 * is private, so inflate is the only way to get one. Every field has a non-null type, so a layout
 * that lacks one of these ids throws while the binding is built, not at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R
import ui.UrlInputView

/** Binding of layout fragment_home: the views HomeFragment and its helpers read. */
class FragmentHomeBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The layout must use UrlInputView for this id, or the assignment fails with a cast error.
     */
    @JvmField val inputUrl: UrlInputView = root.findViewById(R.id.inputUrl)
    @JvmField val rvList: RecyclerView = root.findViewById(R.id.rvList)
    @JvmField val btnHistory: View = root.findViewById(R.id.btnHistory)
    @JvmField val btnRate: View = root.findViewById(R.id.btnRate)
    @JvmField val btnToolbar: View = root.findViewById(R.id.btnToolbar)
    @JvmField val btnSettings: View = root.findViewById(R.id.btnSettings)
    @JvmField val btnAccount: View = root.findViewById(R.id.btnAccount)
    @JvmField val fbStatusIcon: ImageView = root.findViewById(R.id.fbStatusIcon)
    @JvmField val fabDownload: View = root.findViewById(R.id.fabDownload)
    @JvmField val btnPaste: View = root.findViewById(R.id.btnPaste)
    @JvmField val tutorialOverlay: View = root.findViewById(R.id.tutorialOverlay)
    /**
     * The ad is placed in this container.
     */
    @JvmField val adContainer: ViewGroup = root.findViewById(R.id.adContainer)

    companion object {
        // With attachToParent true, the view passed to the constructor is container itself, and
        // the lookups search all of it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, container, attachToParent))
    }
}
