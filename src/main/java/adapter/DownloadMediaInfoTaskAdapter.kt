package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdResult
import app.download.DownloadManager
import com.all.social.video.downloader.R
import media.MediaInfo
import task.TaskState

/**
 * The list of downloads: one row per media item with its progress, and the buttons whose
 * listeners the screen sets. A ready native ad view (adResult) shows as the last row, so item
 * indices are row positions.
 */
class DownloadMediaInfoTaskAdapter(
    val downloadManager: DownloadManager,
    var recyclerView: RecyclerView?,
    var layoutType: Int,
    val selectable: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<MediaInfo> = ArrayList()

    /** Row tap. */
    var downloadListener: ((MediaInfo) -> Unit)? = null
    var copyListener: ((MediaInfo) -> Unit)? = null
    var openListener: ((MediaInfo) -> Unit)? = null
    var reclickListener: ((MediaInfo) -> Unit)? = null
    var cancelListener: ((MediaInfo) -> Unit)? = null
    var displayMode = 0
    var adResult: AdResult? = null

    private val adView: View? get() = adResult?.ad as? View

    fun setup() {
        recyclerView?.layoutManager = LinearLayoutManager(recyclerView!!.context)
    }

    fun refresh() = notifyDataSetChanged()

    fun updateLayout() {
        recyclerView?.let { if (it.layoutManager == null) setup() }
    }

    override fun getItemCount(): Int = items.size + if (adView != null) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position >= items.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1) object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
        else TaskHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_download_task, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is TaskHolder) {
            val frame = holder.itemView as FrameLayout
            frame.removeAllViews()
            adView?.let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it) }
            return
        }
        holder.bind(items[position])
    }

    inner class TaskHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvTaskTitle)
        private val status: TextView = view.findViewById(R.id.tvTaskStatus)
        private val retry: View = view.findViewById(R.id.btnTaskRetry)

        fun bind(item: MediaInfo) {
            title.text = item.fileName?.takeIf { it.isNotEmpty() } ?: item.description
            val context = itemView.context
            val total = downloadManager.getTotalSize(item)
            val state = downloadManager.tasks[item.key]?.state ?: TaskState.values()[item.state]
            status.text = when (state) {
                TaskState.COMPLETED -> context.getString(R.string.task_status_completed)
                TaskState.FAILED, TaskState.CANCELLED -> context.getString(R.string.task_status_failed)
                TaskState.RUNNING -> context.getString(R.string.task_status_running,
                    if (total > 0) (downloadManager.getDownloadedBytes(item) * 100 / total).toInt() else 0)
                else -> context.getString(R.string.task_status_pending)
            }
            retry.visibility = if (state == TaskState.FAILED || state == TaskState.CANCELLED) View.VISIBLE else View.GONE
            itemView.setOnClickListener { downloadListener?.invoke(item) }
            itemView.findViewById<View>(R.id.btnTaskShare).setOnClickListener { copyListener?.invoke(item) }
            itemView.findViewById<View>(R.id.btnTaskInfo).setOnClickListener { openListener?.invoke(item) }
            itemView.findViewById<View>(R.id.btnTaskDelete).setOnClickListener { reclickListener?.invoke(item) }
            retry.setOnClickListener { cancelListener?.invoke(item) }
        }
    }
}
