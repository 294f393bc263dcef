/*
 * Turns the download list into RecyclerView rows: an optional ad row at position 0, then one row
 * per entry of items, or a single empty-state row when History has nothing. Every position after
 * the ad is shifted back by one through itemAt. getItemViewType picks the ad, empty, grid or row
 * type, and onCreateViewHolder builds the matching holder. updateLayout must run again after
 * layoutType changes, because the grid's span lookup and the layout manager are set only there.
 * Binding a row still downloading posts refreshDownloading for 500 ms later, and each rebind of
 * such a row posts it again, so the cycle goes on only while such a row is bound.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdResult
import app.callbacks.ActionRunnable
import app.download.DownloadManager
import com.all.social.video.downloader.R
import com.bumptech.glide.Glide
import media.MediaInfo
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import task.TaskState

/**
 * The list of downloaded media. History shows it in three layouts: 0 list, 1 grid, 2 detail (the
 * list row with its file details). An ad result, when set, is the first row.
 *
 * History's listeners: a tap on an item [onItemClickListener] (play), its share button
 * [onMoreClickListener], a long press [onItemLongClickListener] (details), its delete button
 * [onCheckedChangeListener], its retry button on a failed item [onRetryClickListener], its more
 * button [onShareClickListener] (the file actions); an empty list shows one row whose tap is
 * [onSelectionChangedListener] (how to download).
 */
class DownloadMediaInfoTaskAdapter(
    val downloadManager: DownloadManager,
    var recyclerView: RecyclerView?,
    var layoutType: Int,
    val isHistory: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shown in order after the ad row. Changing it does not notify the list, so callers follow
     * with refresh or notifyItemsChanged.
     */
    val items = ArrayList<MediaInfo>()

    /**
     * Only an AdResult whose ad is non-null adds a row (see hasAd). Setting it changes
     * getItemCount.
     */
    var adResult: AdResult? = null

    var onItemClickListener: ((MediaInfo) -> Unit)? = null
    var onMoreClickListener: ((MediaInfo) -> Unit)? = null
    var onItemLongClickListener: ((MediaInfo) -> Unit)? = null
    var onCheckedChangeListener: ((MediaInfo) -> Unit)? = null
    var onRetryClickListener: ((MediaInfo) -> Unit)? = null
    var onShareClickListener: ((MediaInfo) -> Unit)? = null
    var onSelectionChangedListener: (() -> Unit)? = null

    /** Home's names for the same listeners and layout. */
    var downloadListener by this::onItemClickListener
    /**
     * Each alias is delegated to a property reference, so both names read and write the same
     * field. A listener set under one name is the one the rows call under the other.
     */
    var copyListener by this::onMoreClickListener
    var openListener by this::onItemLongClickListener
    var reclickListener by this::onCheckedChangeListener
    var cancelListener by this::onRetryClickListener
    var displayMode by this::layoutType

    /**
     * Only applies the layout manager, so recyclerView must be set first.
     */
    fun setup() = updateLayout()

    /** Called with each item view the list recycles. */
    var onRecycle: ((View) -> Unit)? = null

    private val hasAd get() = adResult?.ad != null

    /**
     * States are compared by ordinal, so every state other than COMPLETED and FAILED, including
     * any not yet started, counts as downloading.
     */
    private val MediaInfo.isDownloading get() = state != TaskState.COMPLETED.ordinal && state != TaskState.FAILED.ordinal

    /** Rebinds the rows of the items still downloading; each such row's bind posts it again. */
    private val refreshDownloading = Runnable {
        // notifyItemChanged takes an adapter position, hence the +1 when the ad row comes first:
        // item 0 is then position 1.
        items.forEachIndexed { index, item -> if (item.isDownloading) notifyItemChanged(index + if (hasAd) 1 else 0) }
    }

    /**
     * A var named adResult already compiles to a JVM setter setAdResult(AdResult?), so this
     * function needs another JVM name to avoid the clash. It does not notify the list.
     */
    @JvmName("setAdResultValue")
    fun setAdResult(result: AdResult?) {
        adResult = result
    }

    /** Sets the list's layout manager for [layoutType]: a grid of 3 columns for 1, else a list. */
    fun updateLayout() {
        // Without an attached RecyclerView this does nothing.
        val list = recyclerView ?: return
        val context = list.context
        list.layoutManager = if (layoutType == 1) GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The ad row and the empty-state row take all 3 columns; every other grid cell
                // takes one.
                override fun getSpanSize(position: Int) = if (getItemViewType(position) == TYPE_AD || items.isEmpty()) 3 else 1
            }
        } else LinearLayoutManager(context)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyItemsChanged() = notifyDataSetChanged()

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    /**
     * History always shows at least one row, the empty-state row. Example: History with no items
     * and an ad gives 1 + 1 = 2; a non-history list with no items and no ad gives 0.
     */
    override fun getItemCount() = maxOf(items.size, if (isHistory) 1 else 0) + if (hasAd) 1 else 0

    /**
     * Order matters. The ad check comes first, so position 0 stays the ad even on an empty
     * History. The empty check comes before layoutType, so an empty list never asks for an item.
     */
    override fun getItemViewType(position: Int) = when {
        hasAd && position == 0 -> TYPE_AD
        isHistory && items.isEmpty() -> TYPE_EMPTY
        layoutType == 1 -> TYPE_GRID
        else -> TYPE_ROW
    }

    /**
     * Maps an adapter position to items: with an ad, position 3 reads items[2]. Must not be called
     * for the ad row or the empty-state row.
     */
    private fun itemAt(position: Int) = items[position - if (hasAd) 1 else 0]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The empty-state row is a bare TextView; tapping it calls onSelectionChangedListener.
        if (viewType == TYPE_EMPTY) return object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            setText(R.string.history_empty)
            setOnClickListener { onSelectionChangedListener?.invoke() }
        }) {}
        if (viewType == TYPE_AD) return AdHolder(FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
        val layout = if (viewType == TYPE_GRID) R.layout.item_history_grid else R.layout.item_history_row
        return ItemHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // adResult is read at bind time, so a later setAdResult shows only once the row is
        // rebound.
        if (holder is AdHolder) return holder.bind(adResult?.ad)
        // The empty-state holder is neither AdHolder nor ItemHolder, so it is left as built.
        if (holder !is ItemHolder) return
        (holder as ItemHolder).bind(itemAt(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onRecycle?.invoke(holder.itemView)
    }

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! means both item layouts, the grid one included, must contain every one of these
         * ids, or creating the holder throws.
         */
        private val thumbnail: ImageView = view.findViewById<ImageView>(R.id.ivThumbnail)!!
        private val title: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        private val detail: TextView = view.findViewById<TextView>(R.id.tvDetail)!!
        private val select: CheckBox = view.findViewById<CheckBox>(R.id.cbSelect)!!
        private val share: View = view.findViewById<View>(R.id.btnShare)!!
        private val more: View = view.findViewById<View>(R.id.btnMore)!!
        private val delete: View = view.findViewById<View>(R.id.btnDelete)!!
        private val retry: View = view.findViewById<View>(R.id.btnRetry)!!
        private val progress: MaterialProgressBar = view.findViewById<MaterialProgressBar>(R.id.pbProgress)!!

        fun bind(item: MediaInfo) {
            // A null or empty file name falls back to the description.
            title.text = item.fileName?.ifEmpty { null } ?: item.description
            detail.text = itemView.context.getString(R.string.history_item_detail, item.userName ?: "", item.quality ?: "",
                android.text.format.Formatter.formatShortFileSize(itemView.context, item.size))
            // The file details line shows only in layout 2.
            detail.visibility = if (layoutType == 2) View.VISIBLE else View.GONE
            if (!item.thumbnailUrl.isNullOrEmpty()) Glide.with(thumbnail).load(item.thumbnailUrl).into(thumbnail)
            retry.visibility = if (item.state == TaskState.FAILED.ordinal) View.VISIBLE else View.GONE
            if (item.isDownloading) {
                progress.visibility = View.VISIBLE
                // Percent done: 250 of 1000 bytes gives 25. A total of 0 is raised to 1, so the
                // division never fails.
                progress.progress = (downloadManager.getDownloadedBytes(item) * 100 / downloadManager.getTotalSize(item).coerceAtLeast(1)).toInt()
                // Removing before posting keeps a single pending refresh, however many downloading
                // rows are bound in the same pass.
                recyclerView?.run { removeCallbacks(refreshDownloading); postDelayed(refreshDownloading, 500) }
            } else ActionRunnable(progress, 2).run()
            // The old listener is cleared first, so setting isChecked for this item does not write
            // into the item this recycled holder showed before.
            select.setOnCheckedChangeListener(null)
            select.isChecked = item.isSelected
            select.setOnCheckedChangeListener { _, checked ->
                item.isSelected = checked
            }
            // Each bind replaces the listeners, so they always capture the item now shown.
            itemView.setOnClickListener { onItemClickListener?.invoke(item) }
            itemView.setOnLongClickListener { onItemLongClickListener?.invoke(item); true }
            share.setOnClickListener { onMoreClickListener?.invoke(item) }
            more.setOnClickListener { onShareClickListener?.invoke(item) }
            delete.setOnClickListener { onCheckedChangeListener?.invoke(item) }
            retry.setOnClickListener { onRetryClickListener?.invoke(item) }
        }
    }

    class AdHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        fun bind(ad: Any?) {
            container.removeAllViews()
            // A null ad, or an ad that is not a View, shows the label text instead.
            val view = ad as? View ?: TextView(container.context).apply { setText(R.string.history_ad_label) }
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
        }
    }

    companion object {
        /**
         * View type ids. Grid and row have different ids, so after layoutType changes a holder
         * inflated from one layout is never reused for the other.
         */
        const val TYPE_AD = 0
        const val TYPE_ROW = 1
        const val TYPE_GRID = 2
        const val TYPE_EMPTY = 3
    }
}
