package util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a page for an id: kind 0 the store's list of a publisher's apps, 1 a Facebook post,
 * 2 a Twitter/X post.
 */
class OpenPostTask(val context: Context, val id: String, val kind: Int) : Runnable {
    override fun run() {
        val url = when (kind) {
            // Only the publisher id is URL-encoded; the other ids go into the URL as given.
            0 -> "https://play.google.com/store/apps/developer?id=" + Uri.encode(id)
            1 -> "https://www.facebook.com/$id"
            else -> "https://twitter.com/i/web/status/$id"
        }
        // NEW_TASK lets a non-Activity context start the viewer.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
