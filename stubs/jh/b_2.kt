// Stands for OkHttp 4's internal Util under its minified name: l = immutableListOf, w = toImmutableList.
package jh

import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

object b_2 {
    @JvmStatic
    fun <T> l(vararg elements: T): List<T> = immutableListOf(*elements)

    @JvmStatic
    fun <T> w(list: List<T>): List<T> = list.toImmutableList()
}
