package util

import android.content.Context
import com.all.social.video.downloader.R

/** The theme colours, one for each of AppTheme and AppTheme1..AppTheme11, and string lookup by name. */
object ThemeColors {
    /**
     * Index 0 belongs to AppTheme and index n to AppTheme n, so the twelve entries must keep this
     * order.
     */
    @JvmField
    val colors = intArrayOf(
        R.color.theme_color_0, R.color.theme_color_1, R.color.theme_color_2, R.color.theme_color_3,
        R.color.theme_color_4, R.color.theme_color_5, R.color.theme_color_6, R.color.theme_color_7,
        R.color.theme_color_8, R.color.theme_color_9, R.color.theme_color_10, R.color.theme_color_11
    )

    /** The string resource of that name, or the name itself when there is none. */
    @JvmStatic
    fun translate(context: Context, name: String): String {
        // getIdentifier gives 0 when no string has that name, and the name itself is returned
        // then.
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) name else context.getString(id)
    }
}
