// Stand-in for Glide's Resource<BitmapDrawable> (served library internal, minified away).
package resource

import android.graphics.drawable.Drawable

class DrawableResource(private val drawable: Drawable) {
    fun get(): Drawable = drawable
}
