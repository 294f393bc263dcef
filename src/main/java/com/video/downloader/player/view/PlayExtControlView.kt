/*
 * Adds an overlay of extra controls on top of a PlayerView: a rotate button that switches between
 * landscape and portrait, a lock button that turns the player's own controller off and on, and a
 * mute toggle. The owner assigns playerView and activity after construction; until then each
 * handler reaches them through null-safe calls and does nothing. Child views are found through a
 * lazily created id cache. Locking, and a tap on the overlay while the lock icon is hidden, both
 * post message 0 to an ExtControlHandler with a 4000 ms delay.
 */
package com.video.downloader.player.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.ui.PlayerView
import controls.ExtControlHandler
import com.google.android.exoplayer2.SimpleExoPlayer

class PlayExtControlView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), View.OnClickListener {
    var playerView: PlayerView? = null
    var childrenCache: HashMap<Int, View?>? = null
    var activity: Activity? = null
    private val handler: ExtControlHandler

    init {
        View.inflate(context, R.layout.exoplayer_ext_control_view, this)
        getCachedView(R.id.btnRotatePlayer)?.setOnClickListener(this)
        getCachedView(R.id.btnLockScreen)?.setOnClickListener(this)
        getCachedView(R.id.btnMuteVolume)?.setOnClickListener(this)
        setOnClickListener(this)
        handler = ExtControlHandler(this)
        // setOnClickListener makes the view clickable, so this resets it and the overlay body does
        // not produce clicks until something sets it clickable again.
        isClickable = false
    }

    override fun onClick(v: View?) {
        val childId = v?.id
        if (childId == R.id.btnRotatePlayer) {
            activity?.let {
                // Any orientation that is not landscape, including undefined, goes to user
                // landscape; only landscape goes back to portrait.
                if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                } else {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        } else if (childId == R.id.btnLockScreen) {
            // An enabled controller means the screen is unlocked, so this branch locks it by
            // disabling the controller and hiding the other two buttons.
            if (playerView?.useController == true) {
                playerView?.useController = false
                getCachedView(R.id.btnRotatePlayer)?.visibility = View.GONE
                getCachedView(R.id.btnMuteVolume)?.visibility = View.GONE
                (getCachedView(R.id.btnLockScreen) as ImageView).setImageResource(R.drawable.ic_lock)
                playerView?.hideController()
                handler.sendEmptyMessageDelayed(0, 4000)
                // The overlay stays visible while locked so the lock button can still be tapped to
                // unlock.
                visibility = View.VISIBLE
            } else {
                playerView?.useController = true
                getCachedView(R.id.btnRotatePlayer)?.visibility = View.VISIBLE
                getCachedView(R.id.btnMuteVolume)?.visibility = View.VISIBLE
                (getCachedView(R.id.btnLockScreen) as ImageView).setImageResource(R.drawable.ic_lock_open)
                playerView?.showController()
            }
        } else if (childId == R.id.btnMuteVolume) {
            playerView?.let { p ->
                if (p.player != null) {
                    p.player.let { player ->
                        if (player is SimpleExoPlayer) {
                            // Only a volume of exactly 0 counts as muted, and unmuting always sets
                            // 1, so a volume of 0.4 becomes 0 and then 1.
                            if (player.volume == 0F) {
                                player.volume = 1F
                                (getCachedView(R.id.btnMuteVolume) as ImageView).setImageResource(R.drawable.ic_volume_on)
                            } else {
                                player.volume = 0F
                                (getCachedView(R.id.btnMuteVolume) as ImageView).setImageResource(R.drawable.ic_volume_off)
                            }
                        }
                    }
                }
            }
        } else if (this === v) {
            val ivLock = getCachedView(R.id.btnLockScreen)
            // A tap on the overlay only acts while the lock icon is hidden, showing it again and
            // scheduling the same delayed message.
            if (ivLock != null && ivLock.visibility != View.VISIBLE) {
                ivLock.visibility = View.VISIBLE
                handler.sendEmptyMessageDelayed(0, 4000L)
                isClickable = false
            }
        }
    }

    // Looks up a child view once and keeps it in the cache by id
    fun getCachedView(id: Int): View? {
        childrenCache?.let { cache ->
            var cachedView = cache[id]
            // A null entry means either not looked up yet or not found, so an id missing from the
            // layout is searched again on every call.
            if (cachedView == null) {
                cachedView = findViewById(id)
                cache[id] = cachedView
            }
            return cachedView
        }
        // The first call creates the map and recurses once, and the second pass takes the cache
        // branch.
        childrenCache = hashMapOf()
        return getCachedView(id)
    }
}
