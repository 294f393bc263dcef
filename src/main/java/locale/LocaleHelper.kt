package locale

import android.content.Context
import media.MediaUtils
import java.util.Locale

/** Applies the language the user chose ("pref_language_code") to a context's resources. */
object LocaleHelper {
    /** An empty code keeps the system locale; [setDefault] also makes it the JVM default. */
    @JvmStatic
    fun applyLocale(context: Context, setDefault: Boolean) {
        val languageCode = MediaUtils.prefs(context).getString("pref_language_code", "")
        if (languageCode.isNullOrEmpty()) return
        // Takes a bare language code, e.g. "fr"; a tag like "pt-BR" is not split into language and
        // region.
        val locale = Locale(languageCode)
        if (setDefault) Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        // Right-to-left languages also flip the layout direction.
        config.setLayoutDirection(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }
}
