// Stands for Okio's buffer/source helpers (served), filed under com.bumptech.glide.c_2 by the minified build.
package com.bumptech.glide

import java.io.InputStream
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.source

object c_2 {
    /** Okio.buffer(source) */
    @JvmStatic
    fun h(source: Source): BufferedSource = source.buffer()

    /** Okio.source(inputStream) */
    @JvmStatic
    fun C(input: InputStream): Source = input.source()
}
