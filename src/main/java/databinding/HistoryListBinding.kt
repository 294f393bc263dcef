/*
 * Resolves the six views of fragment_download_history once. inflate is the only way in, because
 * the constructor is private.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R

/** Binding of layout fragment_download_history: the views DownloadHistoryFragment reads. */
class HistoryListBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The explicit !! makes a missing id throw here, while the binding is built.
     */
    @JvmField val rvList: RecyclerView = root.findViewById<RecyclerView>(R.id.rvList)!!
    @JvmField val ivBack: View = root.findViewById<View>(R.id.ivBack)!!
    @JvmField val ivMore: View = root.findViewById<View>(R.id.ivMore)!!
    @JvmField val ivHome: View = root.findViewById<View>(R.id.ivHome)!!
    @JvmField val ivSearch: View = root.findViewById<View>(R.id.ivSearch)!!
    @JvmField val adContainer: ViewGroup = root.findViewById<ViewGroup>(R.id.adContainer)!!

    companion object {
        /**
         * With attachToParent true, the lookups run on the parent that inflate returns.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HistoryListBinding =
            HistoryListBinding(inflater.inflate(R.layout.fragment_download_history, parent, attachToParent))
    }
}
