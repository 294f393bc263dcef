package com.facebook.internal

import android.os.Bundle

/**
 * The app's helper under its minified name: C turns event parameters into a Bundle.
 */
object d0_2 {
    @JvmStatic
    fun C(params: Map<String, String?>): Bundle {
        val bundle = Bundle()
        // A null value is still stored, so its key is present in the Bundle and maps to no string.
        for ((key, value) in params) bundle.putString(key, value)
        return bundle
    }

    /** EmojiCompat's font provider for a downloadable-font request: none is installed on this host. */
    @JvmStatic
    fun i(request: Any?): emoji.FontProvider? = null
}
