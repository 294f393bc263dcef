// Adapter for the minified name of AndroidX core's ContextCompat (served): b = getColor.
package d0

import android.content.Context
import androidx.core.content.ContextCompat

object i_2 {
    @JvmStatic
    fun b(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
