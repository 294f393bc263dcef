package listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.SelectLanguageFragment

/**
 * Watches a native ad laid over the bottom of a screen: kind 2, the language picker, keeps its
 * list clear of the ad by padding the list's layout by the ad's height.
 */
class LayoutChangeListener(val fragment: Fragment, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // A null fragment view means the view is destroyed, and the binding must not be touched.
        if (kind != 2 || fragment.view == null) return
        val layout = (fragment as SelectLanguageFragment).binding.mainLayout
        // setPadding lays out again; this check ends the loop once the padding equals the ad's
        // height, e.g. bottom 1450 - top 1200 = 250.
        if (layout.paddingBottom != bottom - top) {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, bottom - top)
        }
    }
}
