package app.media.dialog

import android.text.Html
import android.text.Spanned

/** HTML to styled text in the legacy mode, as Html.fromHtml(String) gave it before API 24. */
object HtmlUtils {
    /**
     * This overload needs API 24 or higher.
     */
    fun fromHtml(text: String): Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
