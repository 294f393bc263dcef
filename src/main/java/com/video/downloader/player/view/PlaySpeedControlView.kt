/*
 * Shows a panel for picking one of five fixed playback speeds for the player in playerView.
 * Choosing a speed sets the player's rate while keeping its pitch, marks only that button as
 * selected, writes the rate to this panel's label and to the tvSpeed label inside the player view,
 * hides the panel, re-enables the player's controller and calls onDismissListener. A tap on the
 * panel background dismisses it in the same way without changing the speed. playerView must be
 * assigned before a selection has any effect.
 */
package com.video.downloader.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.all.social.video.downloader.R
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.PlayerView
import controls.OnDismissListener

class PlaySpeedControlView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), View.OnClickListener {
    var playerView: PlayerView? = null
    var onDismissListener: OnDismissListener? = null
    /**
     * The array index matches the buttons in order, btnSpeed1 to btnSpeed5 mapping to 0 to 4.
     */
    private val speeds = floatArrayOf(0.5F, 1F, 1.5F, 2F, 3F)
    var childrenCache: HashMap<Int, View?>? = null

    init {
        inflate(context, R.layout.change_play_speed_layout, this)
        setOnClickListener(this)
        getCachedView(R.id.btnSpeed1)?.setOnClickListener(this)
        getCachedView(R.id.btnSpeed2)?.setOnClickListener(this)
        getCachedView(R.id.btnSpeed3)?.setOnClickListener(this)
        getCachedView(R.id.btnSpeed4)?.setOnClickListener(this)
        getCachedView(R.id.btnSpeed5)?.setOnClickListener(this)
        // btnSpeed2 maps to speeds[1], which is 1x, so it starts marked as the current speed.
        getCachedView(R.id.btnSpeed2)?.isSelected = true
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val childId = v.id
            // A tap on the panel itself, outside any button, closes it without touching the
            // playback parameters.
            if (this == v) {
                playerView?.useController = true
                this.visibility = View.GONE
                onDismissListener?.onDismiss()
            } else {
                if (childId == R.id.btnSpeed1) {
                    setSpeed(0)
                } else if (childId == R.id.btnSpeed2) {
                    setSpeed(1)
                } else if (childId == R.id.btnSpeed3) {
                    setSpeed(2)
                } else if (childId == R.id.btnSpeed4) {
                    setSpeed(3)
                } else if (childId == R.id.btnSpeed5) {
                    setSpeed(4)
                }
            }
        }
    }

    /**
     * index must be 0 to 4; any other value fails the speeds lookup.
     */
    fun setSpeed(index: Int) {
        playerView?.let { p ->
            if (p.player != null) {
                p.player.let { player ->
                    val parameters = player.playbackParameters
                    val speed = speeds[index]
                    val tvSpeed = getCachedView(R.id.tvCurrentPlaySpeed) as TextView
                    // For index 2, only btnSpeed3 ends up selected and the other four are cleared.
                    arrayOf(
                        getCachedView(R.id.btnSpeed1),
                        getCachedView(R.id.btnSpeed2),
                        getCachedView(R.id.btnSpeed3),
                        getCachedView(R.id.btnSpeed4),
                        getCachedView(R.id.btnSpeed5)
                    ).forEachIndexed { childIndex, childView ->
                        childView!!.isSelected = childIndex == index
                    }
                    // The rate is written with one decimal, so 0.5F gives "0.5x" and 3F gives
                    // "3.0x".
                    val speedFormat = String.format("%.1fx", speed)
                    tvSpeed.text = speedFormat
                    // Keep the current pitch, change only the speed
                    val playParameters = PlaybackParameters(speed, parameters.pitch)
                    player.playbackParameters = playParameters
                    this.visibility = View.GONE
                    playerView?.findViewById<TextView>(R.id.tvSpeed)?.text = speedFormat
                    // The controller is enabled again on every selection, the same as when the
                    // panel is dismissed by a background tap.
                    playerView!!.useController = true
                    onDismissListener?.onDismiss()
                }
            }
        }
    }

    // Looks up a child view once and keeps it in the cache by id
    fun getCachedView(id: Int): View? {
        childrenCache?.let { cache ->
            var cachedView = cache[id]
            // A null entry is looked up again, so an id not present in the layout is searched on
            // every call.
            if (cachedView == null) {
                cachedView = findViewById(id)
                cache[id] = cachedView
            }
            return cachedView

        }
        // The first call creates the map and recurses once, and that call returns through the
        // cache branch.
        childrenCache = hashMapOf()
        return getCachedView(id)
    }
}
