/*
 * Binds each MediaInfo of the quality sheet to an item_quality row: a label from quality and
 * resolution, a size in MB or KB, and a click that reports the row's position and item to
 * onItemClick.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadManager
import com.all.social.video.downloader.R
import media.MediaInfo

/** The qualities of the quality sheet: one row per item with its quality and size; a tap goes to onItemClick. */
class QualityAdapter(
    val downloadManager: DownloadManager,
    val items: List<MediaInfo>
) : RecyclerView.Adapter<QualityAdapter.Holder>() {
    /**
     * Null until set; taps do nothing then.
     */
    var onItemClick: ((Int, MediaInfo) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_quality, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // E.g. quality "720p" and resolution "1280x720" give "720p 1280x720"; when both are
        // missing or empty the label falls back to mimeType, else blank.
        holder.quality.text = listOfNotNull(item.quality, item.resolution).filter { it.isNotEmpty() }
            .joinToString(" ").ifEmpty { item.mimeType ?: "" }
        holder.size.text = when {
            // Zero or less, such as FileSizeTask's -1, shows unknown_text.
            item.size <= 0 -> context.getString(R.string.unknown_text)
            // Decimal units: 2,500,000 bytes gives 2.5 in file_size_mb; 800,000 gives 800 in
            // file_size_kb.
            item.size >= 1_000_000 -> String.format(context.getString(R.string.file_size_mb), item.size / 1_000_000f)
            else -> String.format(context.getString(R.string.file_size_kb), (item.size / 1_000).toInt())
        }
        // adapterPosition is read at tap time, so it reflects moves made after binding.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition, item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val quality: TextView = view.findViewById(R.id.tvQuality)
        val size: TextView = view.findViewById(R.id.tvSize)
    }
}
