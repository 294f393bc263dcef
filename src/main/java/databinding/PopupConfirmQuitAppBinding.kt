package databinding

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.all.social.video.downloader.R

/** Binding of layout popup_confirm_quit_app (the quit popup): its buttons and the native ad's container. */
class PopupConfirmQuitAppBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * The root must come from popup_confirm_quit_app; any missing id throws at construction.
     */
    @JvmField val container: ViewGroup = root.findViewById(R.id.container)
    @JvmField val btnCancel: View = root.findViewById(R.id.btn_cancel)
    @JvmField val btnQuit: View = root.findViewById(R.id.btn_quit)
}
