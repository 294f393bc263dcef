package util

import android.content.Context
import com.all.social.video.downloader.R

/** The colour of each app theme, indexed by the stored "pref_theme_color", and translated labels. */
object ThemeColors {
    @JvmField
    val colors = intArrayOf(
        R.color.theme_color_0, R.color.theme_color_1, R.color.theme_color_2, R.color.theme_color_3,
        R.color.theme_color_4, R.color.theme_color_5, R.color.theme_color_6, R.color.theme_color_7,
        R.color.theme_color_8, R.color.theme_color_9, R.color.theme_color_10, R.color.theme_color_11
    )

    /** The string resource named [name], or the name itself when there is none. */
    @JvmStatic
    fun translate(context: Context, name: String): String {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id != 0) context.getString(id) else name
    }
}
