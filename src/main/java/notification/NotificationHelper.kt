package notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.accessibility.MiscApiHelper
import com.all.social.video.downloader.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Made once by the application: it creates the "DownloadChannel" channel that the download
 * notifications are posted on, and is then reachable as [instance].
 */
class NotificationHelper(context: Context) {
    /**
     * The application context, so keeping this helper in the static instance keeps no activity
     * alive.
     */
    val context: Context = context.applicationContext

    /** Set once the channel exists, so notifications can be posted. */
    val enabled = AtomicBoolean(false)

    init {
        // Channels exist only from API 26 on. Earlier versions need none, so enabled is set either
        // way.
        if (Build.VERSION.SDK_INT >= 26) {
            val manager = this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(MiscApiHelper.createDownloadChannel(this.context.getString(R.string.download_channel_name)))
        }
        enabled.set(true)
        // Set last, so anyone who reads instance finds the channel already created.
        instance = this
    }

    companion object {
        @Volatile
        @JvmField
        var instance: NotificationHelper? = null
    }
}
