package com.video.downloader.noti5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import core.AppContextHolder

/** The Retry action of a failed-download notification: it closes the notification and downloads that key again. */
class RetryBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The tag is the media key; without it there is nothing to cancel or retry.
        val key = intent.getStringExtra("android.intent.extra.NOTIFICATION_TAG") ?: return
        // If the extra is absent, 2 is used; cancel only finds the notification when this matches
        // the id it was posted with.
        val id = intent.getIntExtra("android.intent.extra.NOTIFICATION_ID", 2)
        NotificationManagerCompat.from(context).cancel(key, id)
        val manager = AppContextHolder.downloadManager()
        // A key no longer in the media list is dropped without a retry.
        manager.findMedia(key)?.let { manager.download(it, true) }
    }
}
