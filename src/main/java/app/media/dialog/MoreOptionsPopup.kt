/*
 * Shows a popup menu inflated from more_option_layout with three view-mode entries and a
 * delete-all entry, all routed to one onClick. The view-mode entries report codes 0, 1 and 2
 * through onOptionSelected, and delete-all runs onDeleteAllClick. Each of these four taps then
 * dismisses the popup.
 */
package app.media.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import com.all.social.video.downloader.R

class MoreOptionsPopup(context: Context, mode: Int) : PopupWindow(),
    View.OnClickListener {

    private var tvSwitchViewListTitle: TextView? = null
    private var tvSwitchViewDetailTitle: TextView? = null
    private var tvSwitchViewGridTitle: TextView? = null
    private val tvDeleteAllFiles: TextView?

    var onDeleteAllClick: (() -> Unit)? = null

    /**
     * Receives 0 for the list entry, 1 for grid and 2 for detail; when null, the tap only
     * dismisses the popup.
     */
    var onOptionSelected: ((Int) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.more_option_layout, null, false)
        tvSwitchViewListTitle = view.findViewById<View>(R.id.tvSwitchViewListTitle) as TextView
        tvSwitchViewGridTitle = view.findViewById<View>(R.id.tvSwitchViewGridTitle) as TextView
        tvSwitchViewDetailTitle = view.findViewById<View>(R.id.tvSwitchViewDetailTitle) as TextView
        tvDeleteAllFiles = view.findViewById<View>(R.id.tvDeleteAllFiles) as TextView
        tvSwitchViewListTitle!!.setOnClickListener(this)
        tvSwitchViewGridTitle!!.setOnClickListener(this)
        tvSwitchViewDetailTitle!!.setOnClickListener(this)
        tvDeleteAllFiles!!.setOnClickListener(this)
        // Attaching the wired view as the popup's content is what makes these entries appear once
        // the popup is shown.
        contentView = view
    }

    override fun onClick(view: View?) {
        // Compares by identity against the stored views; a view matching none of them is ignored
        // and leaves the popup open.
        if (tvSwitchViewListTitle === view) {
            onOptionSelected?.invoke(0)
            dismiss()
        } else if (tvSwitchViewGridTitle === view) {
            onOptionSelected?.invoke(1)
            dismiss()
        } else if (tvSwitchViewDetailTitle === view) {
            onOptionSelected?.invoke(2)
            dismiss()
        } else if (tvDeleteAllFiles === view) {
            onDeleteAllClick?.invoke()
            dismiss()
        }
    }
}
