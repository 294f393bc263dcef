// Stand-ins for ExoPlayer's ColorInfo and VideoSize (not served).
package video

import media.BundleValue

class ColorSpec(val colorSpace: Int, val colorRange: Int, val colorTransfer: Int, val hdrStaticInfo: ByteArray?) : BundleValue

class FrameSize(val width: Int, val height: Int, val unappliedRotationDegrees: Int, val pixelWidthHeightRatio: Float) : BundleValue
