package watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/** Kind 2: the view (the rename dialog's OK) is enabled only while the text is not empty. */
class ViewTextWatcher(private val view: View?, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Other kinds leave the view alone. Null text counts as empty and disables the view, and a
        // null view is skipped.
        if (kind == 2) view?.isEnabled = !s.isNullOrEmpty()
    }
}
