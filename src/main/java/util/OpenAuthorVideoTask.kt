package util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Kind 0 shares a title and a link through the share sheet; kind 1 opens an Instagram post and
 * kind 2 a TikTok video, from the author and the post id.
 */
class OpenAuthorVideoTask(val activity: Activity, val first: String, val second: String, val kind: Int = 0) : Runnable {
    override fun run() {
        // Kind 0: the subject is the title alone, and the text is the title with the link on its
        // own line.
        if (kind == 0) {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, first)
                .putExtra(Intent.EXTRA_TEXT, "$first\n$second")
            activity.startActivity(Intent.createChooser(send, first))
            return
        }
        // Instagram uses only second. Any kind other than 0 or 1 builds the TikTok link.
        val url = if (kind == 1) "https://www.instagram.com/p/$second" else "https://www.tiktok.com/@$first/video/$second"
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
