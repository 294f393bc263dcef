// Stand-in for an AppLovin SDK view controller (internal, not served): runs its action on a click.
package com.applovin.impl.ui.action

import android.view.View

class ActionViewController(val action: (View) -> Unit) {
    companion object {
        @JvmStatic
        fun handleClick(controller: ActionViewController, view: View) = controller.action(view)
    }
}
