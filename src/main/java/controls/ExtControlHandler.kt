package controls

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.all.social.video.downloader.R
import com.video.downloader.player.view.PlayExtControlView

/**
 * Message 0, sent 4 s after the screen is locked or the lock button shown again: while still locked
 * the lock button hides and the panel catches taps, so that a tap brings the button back.
 */
class ExtControlHandler(private val view: PlayExtControlView) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        // Returns when playerView is null or the controller is back in use; useController false
        // means the screen is still locked.
        if (msg.what != 0 || view.playerView?.useController != false) return
        view.getCachedView(R.id.btnLockScreen)?.visibility = View.GONE
        // A clickable panel takes the next tap.
        view.isClickable = true
    }
}
