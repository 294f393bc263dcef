// Adapter for the minified name of AndroidX NotificationCompat.Builder (served): s = the notification
// (its icon), o = colour, e/f = title/text, j = priority, g = content intent, b = actions,
// c = setAutoCancel, a = build, b(text) = the text cut to the builder's length limit.
package c0

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

class b0_2(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    val s = Notification()
    var o = 0
    var e: CharSequence? = null
    var f: CharSequence? = null
    var j = 0
    var g: PendingIntent? = null
    val b: ArrayList<NotificationCompat.Action> get() = mActions

    fun c(autoCancel: Boolean): b0_2 = apply { setAutoCancel(autoCancel) }

    fun a(): Notification {
        setSmallIcon(s.icon)
        setColor(o)
        setContentTitle(e)
        setContentText(f)
        setPriority(j)
        setContentIntent(g)
        return build()
    }

    companion object {
        private const val MAX_CHARSEQUENCE_LENGTH = 5 * 1024

        @JvmStatic
        fun b(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_CHARSEQUENCE_LENGTH) text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) else text
    }
}
