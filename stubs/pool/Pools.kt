// Stand-ins for Glide's BitmapPool and ArrayPool (served library internals, minified away).
package pool

/** Keeps bitmaps for reuse. */
open class BitmapCache

/** Keeps byte arrays for reuse. */
open class ByteArrayCache
