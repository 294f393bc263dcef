package com.video.downloader.work

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Process
import com.google.android.gms.internal.ads.rn

/** The idle alarm that MainActivity sets when it goes to the background: ends the app's process. */
class KillAppReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        rn.v("KillAppReceiver kill app when idle")
        // Ends the process at once, so nothing after this line runs.
        Process.killProcess(Process.myPid())
    }
}
