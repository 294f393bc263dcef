// Stands for AndroidX Fragment's minified transition implementation h1_2: g = set the epicenter rect from a view.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View

open class h1_2 {
    companion object {
        @JvmStatic
        fun g(view: View?, epicenter: Rect) {
            if (view == null) return
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            epicenter.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
