/*
 * Static helpers, reachable from Java through @JvmStatic, that read the default shared preferences
 * and the clipboard's text. prefs, preferences and getPreferences all return the same preferences
 * object, and get behaves exactly like getBoolean.
 */
package media

import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app settings (the default shared preferences) and the clipboard text. */
object MediaUtils {
    @JvmStatic
    fun prefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    @JvmStatic
    fun preferences(context: Context): SharedPreferences = prefs(context)

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = prefs(context)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun get(context: Context, key: String, defaultValue: Boolean): Boolean = getBoolean(context, key, defaultValue)

    /** The text of the clipboard's first item, or null when it holds none. */
    @JvmStatic
    fun readClipboard(context: Context): CharSequence? {
        // The nullable cast turns a missing clipboard service into a null result instead of an
        // exception.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager? ?: return null
        val clip = clipboard.primaryClip ?: return null
        if (clip.itemCount == 0) return null
        // coerceToText gives text even when the item holds a URI or an intent rather than plain
        // text.
        return clip.getItemAt(0).coerceToText(context)
    }

    @JvmStatic
    fun getClipboardText(context: Context): CharSequence? = readClipboard(context)
}
