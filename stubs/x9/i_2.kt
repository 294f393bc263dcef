// Adapter for the minified name of Material's BottomSheetDialogFragment (served). Overridable:
// A = onCreateView. Called: a0 = show, V = dismiss, h/j/k/n/o/O/Q = activity, context,
// layoutInflater, parentFragmentManager, resources, requireActivity, requireContext.
package x9

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class i_2 : BottomSheetDialogFragment() {
    open fun A(inflater: LayoutInflater, container: ViewGroup?): View? = super.onCreateView(inflater, container, null)

    /**
     * The saved state is ignored here, so A gets only the inflater and container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        A(inflater, container)

    fun a0(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun V() = dismiss()

    fun h(): FragmentActivity? = activity

    fun j(): Context? = context

    fun k(): LayoutInflater = layoutInflater

    fun n(): FragmentManager = parentFragmentManager

    fun o(): Resources = resources

    fun O(): FragmentActivity = requireActivity()

    fun Q(): Context = requireContext()
}
