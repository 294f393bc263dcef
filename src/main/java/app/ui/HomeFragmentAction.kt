package app.ui

import com.video.downloader.activity.MainActivity
import kotlin.jvm.internal.Lambda
import media.MediaUtils
import ui.HomeFragment

class HomeFragmentAction(
    val fragment: HomeFragment,
    val type: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override operator fun invoke() {
        // Type 0 pastes clipboard text into the URL field; any other type shows the tutorial,
        // but only when the fragment has a host.
        when (type) {
            0 -> {
                fragment.notifyMainActivity()

                val str = MediaUtils.getClipboardText(fragment.requireContext())
                if (str != null) {
                    fragment.binding.inputUrl.setText(str.toString())
                }
            }
            else -> if (fragment.host != null) {
                (fragment.requireActivity() as MainActivity).showTutorial()
            }
        }
    }

}
