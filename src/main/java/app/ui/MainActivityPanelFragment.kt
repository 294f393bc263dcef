/*
 * Base class for panels shown in MainActivity. Subclasses supply the content view and a container,
 * and the base registers that container as the activity's panelContainer once the view exists,
 * then clears it on detach.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.video.downloader.activity.MainActivity

abstract class MainActivityPanelFragment : Fragment() {
    /**
     * Being final, this registration can't be skipped by subclasses. The type check keeps the cast
     * from failing under any other host activity.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (context != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).panelContainer = container
        }
    }

    abstract val container: ViewGroup

    /** The panel's content view, which onCreateView returns. */
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createContentView(inflater, container)

    /**
     * Clearing runs before super.onDetach, while context is still set and the activity can still
     * be reached.
     */
    override fun onDetach() {
        if (context != null && requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).panelContainer = null
        }
        super.onDetach()
    }
}
