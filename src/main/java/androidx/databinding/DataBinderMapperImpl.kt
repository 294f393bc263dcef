package androidx.databinding

import android.view.View
import com.all.social.video.downloader.R
import databinding.FragmentSettingsBinding
import databinding.ReachLimitDailyBinding
import databinding.PopupConfirmQuitAppBinding

/** The app's binding mapper, as the databinding compiler would write it: the binding class of each layout. */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Only these three layouts get a binding; any other layout id yields null, so this mapper
     * gives no binding for it.
     */
    override fun getDataBinder(bindingComponent: Any?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
        R.layout.dialog_reach_limit_daily_download -> ReachLimitDailyBinding(view)
        R.layout.fragment_settings -> FragmentSettingsBinding(view)
        R.layout.popup_confirm_quit_app -> PopupConfirmQuitAppBinding(view)
        else -> null
    }
}
