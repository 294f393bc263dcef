package app.media.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.base.BaseDialogFragment
import app.binding.MediaInfoDetailBinding
import app.dispatch3.DispatchRunnable
import app.model.MediaInfo
import com.all.social.video.downloader.R
import com.video.downloader.VideoDownloaderApplication

/**
 * The media lives in LiveData so that it can be filled in later, after the dialog is restored, and
 * the view updates when it arrives.
 */
class MediaInfoDetailDialog(mediaInfo: MediaInfo? = null): BaseDialogFragment() {

    lateinit var binding: MediaInfoDetailBinding

    private val mediaInfoLiveData = MutableLiveData<MediaInfo?>(mediaInfo)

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
        val mediaRepository = application.getMediaRepository()
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume when
        // it is rebuilt.
        mediaInfoLiveData.observe(viewLifecycleOwner) {
            showMediaInfo(mediaRepository, it)
        }

        binding.actionButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }

    /**
     * Only the key is saved, not the whole object; with no media or no key nothing is written, and
     * the dialog restores empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        mediaInfoLiveData.getValue()
            ?.key
            ?.let { key ->
                outState.putString("media_key", key)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a first creation the constructor argument already holds the media, so nothing is
        // loaded.
        if (savedInstanceState == null) {
            return
        }

        val key = savedInstanceState.getString("media_key") ?: return

        val application = VideoDownloaderApplication.getInstance()
        val mediaRepository = application.getMediaRepository()
        // The media is looked up again by its saved key on the repository's callback executor
        // instead of on the main thread.
        mediaRepository.getCallbackExecutor().execute(
                DispatchRunnable(
                    this,
                    mediaRepository,
                    key,
                    15
                )
            )
    }
}
