/*
 * Shows the details of one media item — name, size, duration, quality, source and location — and
 * offers rename and close buttons. The item is held in mediaInfoLiveData, whose observer fills the
 * views through showMediaInfo. Across a rebuild, only the media key is saved, and onCreate passes
 * it to a DispatchRunnable on the repository's callback executor.
 */
package app.media.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.g0_2
import app.download.DownloadManager
import com.applovin.impl.ui.action.ActionClickListener
import app.base.BaseDialogFragment
import app.binding.MediaInfoDetailBinding
import app.dispatch3.DispatchRunnable
import media.MediaInfo
import com.all.social.video.downloader.R
import com.video.downloader.VideoDownloaderApplication

class MediaInfoDetailDialog(mediaInfo: MediaInfo? = null): BaseDialogFragment() {

    lateinit var binding: MediaInfoDetailBinding

    /**
     * Starts with the constructor's media, which is null when the system rebuilds the dialog;
     * showMediaInfo ignores null.
     */
    val mediaInfoLiveData = g0_2<MediaInfo?>(mediaInfo)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = MediaInfoDetailBinding.inflate(
                    inflater,
                    container,
                    false
                )

        val application = VideoDownloaderApplication.getInstance()
        val mediaRepository = application.repository
        // The observer is tied to viewLifecycleOwner, so it stops with the view and each new view
        // registers a fresh one.
        mediaInfoLiveData.observe(viewLifecycleOwner) {
            showMediaInfo(mediaRepository, it)
        }

        // The rename button goes to ActionClickListener with this dialog and the value 10.
        binding.renameButton.setOnClickListener(ActionClickListener(this, 10))
        binding.actionButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    /** Shows the file's details; the size is what is on disk, or the expected size while it downloads. */
    fun showMediaInfo(downloadManager: DownloadManager, mediaInfo: MediaInfo?) {
        if (mediaInfo == null) return
        // A total of 0 or less falls back to the stored size: getTotalSize returning 0 with
        // mediaInfo.size 2048 shows 2048 bytes, formatted as about 2 kB.
        val size = downloadManager.getTotalSize(mediaInfo).takeIf { it > 0 } ?: mediaInfo.size
        binding.tvName.text = getString(R.string.detail_name, mediaInfo.fileName)
        binding.tvSize.text = getString(R.string.detail_size, android.text.format.Formatter.formatFileSize(requireContext(), size))
        // formatElapsedTime takes seconds, so the duration is divided by 1000: 125000 becomes 125,
        // shown as 02:05.
        binding.tvDuration.text = getString(R.string.detail_duration, android.text.format.DateUtils.formatElapsedTime(mediaInfo.duration / 1000))
        binding.tvQuality.text = getString(R.string.detail_quality, mediaInfo.quality ?: mediaInfo.resolution ?: "")
        binding.tvSource.text = getString(R.string.detail_source, mediaInfo.type ?: "")
        binding.tvLocation.text = getString(R.string.detail_location, mediaInfo.fileUri ?: "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only the key is saved; with no media or no key, nothing is written and onCreate returns
        // early on restore.
        mediaInfoLiveData.getValue()
            ?.key
            ?.let { key ->
                outState.putString("media_key", key)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A first creation has no saved state and keeps the media passed to the constructor.
        if (savedInstanceState == null) {
            return
        }

        val key = savedInstanceState.getString("media_key") ?: return

        val application = VideoDownloaderApplication.getInstance()
        val mediaRepository = application.repository
        // The saved key, this dialog and the repository go to a DispatchRunnable with the value
        // 15, run on the repository's callback executor.
        mediaRepository.callbackExecutor.execute(
                DispatchRunnable(
                    this,
                    mediaRepository,
                    key,
                    15
                )
            )
    }
}
