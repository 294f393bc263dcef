// Adapter for the minified name of AndroidX NotificationManagerCompat (served): b = notify(tag, id, n).
package c0

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

class w0_2(context: Context) {
    private val manager = NotificationManagerCompat.from(context)

    fun b(tag: String?, id: Int, notification: Notification) = manager.notify(tag, id, notification)
}
