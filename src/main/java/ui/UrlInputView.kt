package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.all.social.video.downloader.R

/**
 * Home's link field: the text is read and set as a String, and a paste from the field's own text
 * menu goes to the listener set with setOnPasteClickListener.
 */
class UrlInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var onPasteClick: (() -> Unit)? = null

    private val editText = object : AppCompatEditText(context) {
        override fun onTextContextMenuItem(id: Int): Boolean {
            val listener = onPasteClick
            // A paste goes to the listener instead of the editor only while a listener is set;
            // with none, the field pastes as usual.
            if (id == android.R.id.paste && listener != null) {
                listener()
                return true
            }
            return super.onTextContextMenuItem(id)
        }
    }.apply {
        setHint(R.string.home_url_hint)
        setSingleLine()
    }

    init {
        // The field fills the width, and its height wraps the single line.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Never null: an empty field reads as "".
     */
    val text: String
        get() = editText.text?.toString() ?: ""

    fun setText(value: String) = editText.setText(value)

    fun setTextColor(color: Int) = editText.setTextColor(color)

    fun setOnPasteClickListener(listener: (() -> Unit)?) {
        onPasteClick = listener
    }
}
