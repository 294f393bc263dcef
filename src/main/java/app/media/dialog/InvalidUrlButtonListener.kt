/*
 * Handles both invalid-URL buttons: each calls owner.V(), and any index other than TRY_AGAIN also
 * runs owner.onTutorialClick when it is set.
 */
package app.media.dialog

import android.view.View

class InvalidUrlButtonListener(val owner: InvalidUrlBottomSheet, val index: Int,) : View.OnClickListener {
    override fun onClick(view: View?) {

        when (index) {
            InvalidUrlBottomSheet.TRY_AGAIN -> {
                owner.V()
            }

            else -> {
                owner.V()
                owner.onTutorialClick?.invoke()
            }
        }
    }
}
