// Adapter for the minified name of the databinding runtime's DataBindingUtil (a stand-in here):
// S = inflate.
package w0

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object f_2 {
    @JvmStatic
    fun S(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, bindingComponent: Any?): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent)
}
