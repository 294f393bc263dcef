package databinding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.all.social.video.downloader.R

/** Binding of layout fragment_settings (Settings): the list, the back button and the banner's container. */
class FragmentSettingsBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Callers pass a root inflated from fragment_settings; any missing id throws at construction.
     */
    @JvmField val contentContainer: ViewGroup = root.findViewById(R.id.content_container)
    @JvmField val contentLayout: ViewGroup = root.findViewById(R.id.content_layout)
    @JvmField val backButton: View = root.findViewById(R.id.back_button)
    @JvmField val settingsList: RecyclerView = root.findViewById(R.id.settings_list)
}
