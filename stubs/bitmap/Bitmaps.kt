// Stand-ins for Glide's BufferedInputStream over an array pool and its pooled BitmapResource (served library internals, minified away).
package bitmap

import android.graphics.Bitmap
import java.io.BufferedInputStream
import java.io.InputStream
import pool.BitmapCache
import pool.ByteArrayCache

/** A buffered stream whose buffers come from the array pool. */
class BufferedImageStream(input: InputStream, val arrayPool: ByteArrayCache) : BufferedInputStream(input)

/** A bitmap handed back to the bitmap pool when it is released. */
class PooledBitmap(val bitmap: Bitmap, val pool: BitmapCache)
