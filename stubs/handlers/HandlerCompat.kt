// Adapter for AndroidX core's HandlerCompat (served) under the package the code imports.
package handlers

import android.os.Handler
import android.os.Looper

object HandlerCompat {
    @JvmStatic
    fun createAsync(looper: Looper): Handler = androidx.core.os.HandlerCompat.createAsync(looper)
}
