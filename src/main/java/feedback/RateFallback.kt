package feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's store page when the in-app review flow is missing or fails. */
object RateFallback {
    @JvmStatic
    fun handleState(context: Context) {
        val id = context.packageName
        // market: needs a store app; without one, ActivityNotFoundException falls back to the web
        // page.
        try {
            open(context, "market://details?id=$id")
        } catch (e: ActivityNotFoundException) {
            open(context, "https://play.google.com/store/apps/details?id=$id")
        }
    }

    /**
     * NEW_TASK lets a non-activity context start the activity.
     */
    private fun open(context: Context, url: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
