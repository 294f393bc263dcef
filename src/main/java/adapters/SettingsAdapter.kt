/*
 * Keeps the Settings list as a list of Row values and binds them into two layouts: one for
 * headers, and one shared by toggle and action rows. The add methods append a row and notify its
 * insertion. removeItem and setChecked change rows in place and send the matching notification. A
 * tap on any non-header row reports its current position to onRowClick.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import action.SettingsAction
import com.all.social.video.downloader.R

/** The rows of the Settings list: group headers, toggles and action rows. */
class SettingsAdapter(val inflater: LayoutInflater) : RecyclerView.Adapter<SettingsAdapter.Holder>() {
    /**
     * type is HEADER, TOGGLE or ACTION. A null icon hides the icon, and a null subtitle hides the
     * subtitle line.
     */
    class Row(val type: Int, val icon: Int?, val title: String, var subtitle: String?, var checked: Boolean,
              var disabled: Boolean, val action: SettingsAction?)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These views may be missing from the header layout, hence nullable. Binding returns for
         * headers before touching them.
         */
        val icon: ImageView? = view.findViewById(R.id.settings_icon)
        val title: TextView = view.findViewById(R.id.settings_title)
        val subtitle: TextView? = view.findViewById(R.id.settings_subtitle)
        val toggle: CompoundButton? = view.findViewById(R.id.settings_toggle)
    }

    val rows = ArrayList<Row>()

    /** Called with the position of a tapped row. */
    var onRowClick: ((Int) -> Unit)? = null

    /**
     * Headers carry only a title and are never clickable, since binding returns before the click
     * listener is set.
     */
    fun addHeader(title: String) = add(Row(HEADER, null, title, null, false, false, null))

    fun addToggle(icon: Int?, title: String, checked: Boolean, action: SettingsAction, disabled: Boolean) =
        add(Row(TOGGLE, icon, title, null, checked, disabled, action))

    fun addAction(icon: Int?, title: String, subtitle: String?, action: SettingsAction) =
        add(Row(ACTION, icon, title, subtitle, false, false, action))

    /** Removes the row with this title. */
    fun removeItem(title: String) {
        // Removes only the first row with an equal title; nothing happens when no row has it.
        val position = rows.indexOfFirst { it.title == title }
        if (position >= 0) {
            rows.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /** Sets whether the toggle row at this position is disabled. */
    fun setChecked(position: Int, disabled: Boolean) {
        // An out-of-range position is ignored. Only disabled changes; checked is left as it is.
        rows.getOrNull(position)?.let {
            it.disabled = disabled
            notifyItemChanged(position)
        }
    }

    private fun add(row: Row) {
        rows.add(row)
        // The new row is always last, so its position is size minus one.
        notifyItemInserted(rows.size - 1)
    }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = rows[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater.inflate(if (viewType == HEADER) R.layout.item_settings_header else R.layout.item_settings, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.title.text = row.title
        if (row.type == HEADER) return
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
        holder.icon?.visibility = if (row.icon == null) View.INVISIBLE else View.VISIBLE
        row.icon?.let { holder.icon?.setImageResource(it) }
        holder.subtitle?.text = row.subtitle
        holder.subtitle?.visibility = if (row.subtitle == null) View.GONE else View.VISIBLE
        holder.toggle?.visibility = if (row.type == TOGGLE) View.VISIBLE else View.GONE
        holder.toggle?.isChecked = row.checked
        holder.toggle?.isEnabled = !row.disabled
        holder.title.isEnabled = !row.disabled
        // The position is read at tap time, so it stays right after rows above are removed; it is
        // -1 (NO_POSITION) if the row is no longer bound. The toggle itself gets no listener here,
        // so a tap anywhere on the row reaches onRowClick.
        holder.itemView.setOnClickListener { onRowClick?.invoke(holder.bindingAdapterPosition) }
    }

    companion object {
        const val HEADER = 0
        const val TOGGLE = 1
        const val ACTION = 2
    }
}
