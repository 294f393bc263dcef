/*
 * Bottom sheet that lists media entries in a RecyclerView, starts a size probe for each entry, and
 * fills a header from one chosen entry. Item clicks go to MediaActionHandler with kind 0. Each
 * FileSizeTask runs on the download manager's executor with a MediaProbeListener that holds the
 * map from mediaLiveData. The sheet observes that live data through FunctionObserver, and all of
 * this wiring happens in A.
 */
package app.media.dialog

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.g0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.QualityAdapter
import app.callbacks.MediaProbeListener
import app.callbacks.SheetObserverAction
import core.AppContextHolder
import app.download.FileSizeTask
import media.MediaInfo
import app.callbacks.FunctionObserver
import com.all.social.video.downloader.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class DownloadQualitySheet(
    val mediaInfos: List<MediaInfo> = emptyList(),
    val tutorialMode: Boolean = false
) : x9.i_2() {

    lateinit var qualityList: RecyclerView
    /**
     * Created with an empty HashMap as its initial value.
     */
    val mediaLiveData = g0_2<HashMap<String, MediaInfo>>(HashMap())

    override fun A(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = k().inflate(R.layout.bottom_sheet_download, container, false)
        qualityList = view.findViewById(R.id.rvQuality)

        val appComponent = AppContextHolder.appComponent()
        val downloadManager = appComponent.downloadManager()
        val adapter = QualityAdapter(
            downloadManager,
            mediaInfos
        )
        qualityList.adapter = adapter
        qualityList.layoutManager = LinearLayoutManager(j())

        val taskManager = AppContextHolder.appComponent().downloadManager()
        // Kind 0 makes the handler treat each click as a quality item click, with this sheet as
        // its target.
        adapter.onItemClick = MediaActionHandler(this, taskManager, 0)

        mediaLiveData.e(this, FunctionObserver(3, SheetObserverAction(this, 7)))

        val data = mediaLiveData.d()!!
        // One probe task is started per entry, with no cap, and an empty list starts none.
        for (mediaInfo in mediaInfos) {
            val probeListener = MediaProbeListener(mediaInfo, data, this, 1)
            taskManager.executor.execute(FileSizeTask(probeListener, taskManager, mediaInfo))
        }

        // The header views are only filled when at least one entry exists.
        if (mediaInfos.isNotEmpty()) {
            val sorted = ArrayList<MediaInfo>()
            for (info in mediaInfos) {
                if (info.thumbnailUrl.isNotEmpty() && info.description.isNotEmpty() && info.avatarUrl.isNotEmpty()) {
                    sorted.add(info)
                }
            }
            // The header uses the first entry whose thumbnail, description and avatar are all
            // non-empty, or else the first entry. For example, given A with an empty avatar
            // followed by a complete B, B is shown.
            val top = if (sorted.isNotEmpty()) sorted[0] else mediaInfos[0]

            val opts = RequestOptions().transform(
                MultiTransformation(CenterCrop(), RoundedCorners(o().getDimensionPixelSize(R.dimen.image_rounded_corner)))
            )
            Glide.with(requireContext())
                .load(top.thumbnailUrl).apply(opts).into(view.findViewById<ImageView>(R.id.ivThumbnail))
            Glide.with(requireContext())
                .load(top.avatarUrl).transform(CircleCrop()).into(view.findViewById<ImageView>(R.id.ivUserProfile))

            (view.findViewById<TextView>(R.id.tvUserName)).text = top.userName
            (view.findViewById<TextView>(R.id.tvDesc)).text = top.description
            val durationView = view.findViewById<TextView>(R.id.tvDuration)
            // A zero or negative duration hides the view instead of showing text.
            if (top.duration > 0) {
                durationView.visibility = View.VISIBLE
                durationView.text = com.twitter.sdk.android.core.models.a_2.a(top.duration)
            } else {
                durationView.visibility = View.GONE
            }
        }

        return view
    }
}
