package androidx.databinding

import android.view.View
import com.all.social.video.downloader.R
import databinding.ContentBinding
import databinding.ResultBinding

/** The app's layouts that DataBindingUtil inflates, and the binding class of each. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(bindingComponent: Any?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
        R.layout.fragment_settings -> ContentBinding(view)
        R.layout.popup_confirm_quit_app -> ResultBinding(view)
        else -> null
    }
}
