/*
 * Shows a menu of actions for one downloaded media item: play, details, process, delete and, when
 * the item has a source id, opening its post or author on the source site. onCreateView wires
 * every button to this dialog's onClick and styles the social button from the media type. onClick
 * runs the chosen action through the app repository, another dialog or the app executor, then
 * dismisses this menu. The delete action opens a confirmation whose positive button uses
 * MediaActionClickListener, which does the actual removal.
 */
package app.media.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.base.BaseDialogFragment
import app.binding.MediaFileOperationBinding
import media.MediaInfo
import media.parse.MediaStore2
import util.AppExecutor
import util.OpenAuthorVideoTask
import util.OpenPostTask
import app.ui.DialogClickListener
import com.all.social.video.downloader.R
import com.video.downloader.VideoDownloaderApplication
import com.video.downloader.player.PlayerActivity

/**
 * mediaInfo defaults to null so the class has a no-argument constructor; a null value makes the
 * menu close at once and ignore clicks.
 */
class MediaFileOperationDialog(val mediaInfo: MediaInfo? = null): BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: MediaFileOperationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = MediaFileOperationBinding.inflate(inflater, container, false)

        binding.apply {
            // All menu buttons share one listener, and onClick tells them apart by comparing the
            // view against the binding's fields.
            playButton.setOnClickListener(this@MediaFileOperationDialog)
            detailButton.setOnClickListener(this@MediaFileOperationDialog)
            processButton.setOnClickListener(this@MediaFileOperationDialog)
            deleteButton.setOnClickListener(this@MediaFileOperationDialog)
        }

        val media = mediaInfo
        if (media != null) {
            // An empty sourceId hides the social button, so onClick can reach the openSocialButton
            // branch only when an id exists.
            if (media.sourceId.isNotEmpty()) {
                binding.openSocialButton.visibility = View.VISIBLE
                binding.openSocialButton.setOnClickListener(this)

                val site = media.type
                // If the type matches none of the four checks, the button stays visible with the
                // layout's own icon and text.
                if (MediaStore2.isTwitterSource(site)) {
                    binding.openSocialButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_twitter), null, null, null)
                    binding.openSocialButton.setText(R.string.open_in_twitter)
                } else if (MediaStore2.isFacebookSource(site)) {
                    binding.openSocialButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_facebook), null, null, null)
                    binding.openSocialButton.setText(R.string.open_in_facebook)
                } else if (MediaStore2.isTikTokSource(site)) {
                    binding.openSocialButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_tiktok), null, null, null)
                    binding.openSocialButton.setText(R.string.open_in_tiktok)
                } else if (MediaStore2.isInstagramSource(site)) {
                    binding.openSocialButton.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_instagram), null, null, null)
                    binding.openSocialButton.setText(R.string.open_in_instagram)
                }
            } else {
                binding.openSocialButton.visibility = View.GONE
            }
        } else {
            // With no media nothing can be shown, so the dialog closes; the view is still returned
            // because onCreateView must return one.
            dismiss()
        }

        return binding.root
    }

    override fun onClick(view: View) {
        val mediaInfo = this.mediaInfo
        // Returns before the dismiss at the end, so a click without media leaves the dialog open.
        if (mediaInfo == null) {
            return
        }

        val application = VideoDownloaderApplication.getInstance()
        val mediaRepository = application.repository
        if (view == binding.playButton) {
            PlayerActivity.play(requireContext(), mediaInfo, mediaInfo.fileUri)
        } else if (view == binding.detailButton) {
            // Any detail dialog already shown under the same tag is dismissed first, so at most
            // one is open.
            val fragment = parentFragmentManager.findFragmentByTag("DialogMediaInfoDetail")
            if (fragment is DialogFragment) {
                fragment.dismiss()
            }
            MediaInfoDetailDialog(mediaInfo)
                .show(parentFragmentManager, "DialogMediaInfoDetail")
        } else if (view == binding.processButton) {
            mediaRepository.handleMedia(requireContext(), mediaInfo)
        } else if (view == binding.deleteButton) {
            val context = requireContext()
            val message = context.getString(R.string.confirm_delete_file_message)
            // The confirmation cannot be cancelled by back or outside touch, so only its two
            // buttons close it; only OK passes action 0, which removes the media without
            // cancelling a download task.
            val cancelListener = DialogClickListener(4)
            AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.cancel_button_label, cancelListener)
                .setPositiveButton(R.string.ok_button_label, MediaActionClickListener(0, mediaInfo))
                .setCancelable(false)
                .create()
                .show()
        } else if (view == binding.openSocialButton) {
            val site = mediaInfo.type
            val sourceId = mediaInfo.sourceId
            // Branches are tested in order, and the first matching type wins; a type matching none
            // posts no task but the menu still closes.
            when {
                MediaStore2.isFacebookSource(site) -> {
                    AppExecutor.post(OpenPostTask(requireActivity(), sourceId,1))
                }
                MediaStore2.isTwitterSource(site) -> {
                    AppExecutor.post(OpenPostTask(requireActivity(), sourceId,2))
                }
                MediaStore2.isTikTokSource(site) -> {
                    // sourceId holds two parts separated by the first '@'
                    var index = -1
                    var i = 0
                    val size = sourceId.length
                    while (i < size) {
                        if (sourceId[i] == '@') {
                            index = i
                            break
                        }
                        i++
                    }
                    // Only an '@' after the first character splits the id: "abc@123" gives ("abc",
                    // "123"), while "@123" or an id with no '@' gives two empty strings.
                    val pair = if (index > 0) Pair(sourceId.substring(0, index), sourceId.substring(index + 1)) else Pair("", "")
                    AppExecutor.post(
                        OpenAuthorVideoTask(requireActivity(), pair.first, pair.second,2))
                }
                // Same parsing as the TikTok branch; only the last argument passed to
                // OpenAuthorVideoTask differs.
                MediaStore2.isInstagramSource(site) -> {
                    var index = -1
                    var i = 0
                    val size = sourceId.length
                    while (i < size) {
                        if (sourceId[i] == '@') {
                            index = i
                            break
                        }
                        i++
                    }
                    val pair = if (index > 0) Pair(sourceId.substring(0, index), sourceId.substring(index + 1)) else Pair("", "")
                    AppExecutor.post(
                        OpenAuthorVideoTask(requireActivity(), pair.first, pair.second,1))
                }
            }
        }
        // Runs after every branch, so the menu closes once the chosen action has been started.
        dismiss()
    }
}
