/*
 * Wraps an inflated ad_container view and resolves its four views once, when the binding is built,
 * so callers read fields rather than searching the tree.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R

/** Binding of layout ad_container (the language picker): the list, Done, and the native ad's container. */
class AdContainerBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * LayoutChangeListener pads this view at the bottom by the native ad's height.
     */
    @JvmField val mainLayout: ViewGroup = root.findViewById(R.id.main_layout)
    @JvmField val rvLanguages: RecyclerView = root.findViewById(R.id.rv_languages)
    @JvmField val ivDone: View = root.findViewById(R.id.iv_done)
    @JvmField val container: ViewGroup = root.findViewById(R.id.container)

    companion object {
        // With attachToParent true, inflate returns the parent rather than the layout's root, and
        // the lookups search the whole parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AdContainerBinding =
            AdContainerBinding(inflater.inflate(R.layout.ad_container, parent, attachToParent))
    }
}
