// Adapter for the minified name of AndroidX DialogFragment (served). Overridable: Y = onCreateDialog,
// A = onCreateView, C = onDestroy, K = onViewCreated, X = getTheme. Called: a0 = show (and the
// theme), W = dismiss, V = dismiss, g0_3 = the dialog, h/j/k/n/o/O/Q = activity, context,
// layoutInflater, parentFragmentManager, resources, requireActivity, requireContext.
package androidx.fragment.app

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class q_2 : DialogFragment() {
    open fun Y(): Dialog = super.onCreateDialog(null)

    /**
     * savedInstanceState is not passed on to Y.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Y()

    open fun A(inflater: LayoutInflater, container: ViewGroup?): View? = super.onCreateView(inflater, container, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        A(inflater, container)

    open fun C() = super.onDestroy()

    override fun onDestroy() = C()

    open fun K(view: View) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        K(view)
    }

    open fun X(): Int = super.getTheme()

    override fun getTheme(): Int = X()

    val a0: Int get() = theme

    val g0_3: Dialog? get() = dialog

    fun a0(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun V() = dismiss()

    /**
     * fromOnDismiss is ignored, unlike DialogFragment's dismissInternal, which reads it.
     */
    fun W(allowStateLoss: Boolean, fromOnDismiss: Boolean) = if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

    fun h(): FragmentActivity? = activity

    fun j(): Context? = context

    fun k(): LayoutInflater = layoutInflater

    fun n(): FragmentManager = parentFragmentManager

    fun o(): Resources = resources

    fun O(): FragmentActivity = requireActivity()

    fun Q(): Context = requireContext()
}
