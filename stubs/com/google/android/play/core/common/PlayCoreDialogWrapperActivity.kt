// Stand-in for Play Core's review sheet host (not served): there is no review sheet here, so it
// reports the flow as finished to its result receiver and closes.
package com.google.android.play.core.common

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver

class PlayCoreDialogWrapperActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        (intent.getParcelableExtra<ResultReceiver>("result_receiver"))?.send(0, null)
        finish()
    }
}
