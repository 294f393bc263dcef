package androidx.databinding

import android.view.View
import com.all.social.video.downloader.R
import databinding.ContentBinding
import databinding.ReachLimitDailyBinding
import databinding.ResultBinding

/** The app's binding mapper, as the databinding compiler would write it: the binding class of each layout. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: Any?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
        R.layout.dialog_reach_limit_daily_download -> ReachLimitDailyBinding(view)
        R.layout.fragment_settings -> ContentBinding(view)
        R.layout.popup_confirm_quit_app -> ResultBinding(view)
        else -> null
    }
}
