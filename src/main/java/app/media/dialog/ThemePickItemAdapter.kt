/*
 * Draws one item_theme_color swatch per entry of ThemeColors.colors and marks the one at
 * selectedPosition.
 */
package app.media.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.all.social.video.downloader.R
import util.ThemeColors

/** The theme picker's swatches, one per theme colour, the selected one marked. */
class ThemePickItemAdapter(var selectedPosition: Int) : androidx.recyclerview.widget.RecyclerView.Adapter<ThemeViewHolder>() {
    var listener: Any? = null

    override fun getItemCount() = ThemeColors.colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme_color, parent, false))

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        // Entries are colour resource IDs, resolved against the row's context.
        holder.colorBg.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, ThemeColors.colors[position]))
        // INVISIBLE keeps the mark's space, so rows keep their size; after selectedPosition
        // changes, rows must be rebound to move the mark.
        holder.selectedMark.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
