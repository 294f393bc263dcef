// Stand-in for an AppLovin SDK detail-item handler (internal, not served): runs its action on a click.
package com.applovin.impl.ui.action.detail.item

import android.view.View

class ViewActionHandler(val action: (View) -> Unit) {
    companion object {
        @JvmStatic
        fun handleClick(handler: ViewActionHandler, view: View) = handler.action(view)
    }
}
