// Stand-ins for Material's text-field end-icon delegates (internal, not public), under the names a
// merged click listener uses: clear text, a custom end icon, and the password toggle.
package textfield

import android.view.View
import android.widget.EditText

/** The clear-text icon: shown while the field has text. */
open class ClearTextIconDelegate(@JvmField var editText: EditText?, @JvmField val icon: View?) {
    open fun refreshState() {
        icon?.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** A custom end icon: runs its action when tapped. */
open class SessionConfig(val action: Runnable) {
    open fun onIconClicked() = action.run()
}

/** The password toggle: the icon is checked while the password shows. */
open class MediaInfosListener(@JvmField var editText: EditText?, @JvmField val icon: android.widget.Checkable?) {
    open fun refreshState() {
        icon?.isChecked = editText?.transformationMethod == null
    }
}
