// Adapter for the minified name of AndroidX NotificationCompat.Action (served).
package c0

import android.app.PendingIntent
import androidx.core.app.NotificationCompat

class t_2(icon: Int, title: CharSequence?, intent: PendingIntent?) : NotificationCompat.Action(icon, title, intent)
