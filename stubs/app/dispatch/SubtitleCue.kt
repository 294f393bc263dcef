// Stand-in for ExoPlayer's Cue (not served): one subtitle cue as read back from a Bundle.
package app.dispatch

import android.graphics.Bitmap
import android.text.Layout
import media.BundleValue

class SubtitleCue(
    val text: CharSequence?, val textAlignment: Layout.Alignment?, val multiRowAlignment: Layout.Alignment?,
    val bitmap: Bitmap?, val line: Float, val lineType: Int, val lineAnchor: Int, val position: Float,
    val positionAnchor: Int, val textSizeType: Int, val textSize: Float, val size: Float, val bitmapHeight: Float,
    val windowColorSet: Boolean, val windowColor: Int, val verticalType: Int, val shrinkRatio: Float
) : BundleValue
