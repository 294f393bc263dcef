// Stands for AndroidX core's font request callback: the typeface once it is loaded.
package fonts

import android.graphics.Typeface

interface TypefaceCallback {
    fun onTypefaceReady(typeface: Typeface?)
}
