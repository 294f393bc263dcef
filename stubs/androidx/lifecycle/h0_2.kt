// Adapter for the minified name of AndroidX Observer (served): d = onChanged.
package androidx.lifecycle

interface h0_2<T> : Observer<T> {
    fun d(value: T)

    override fun onChanged(value: T) = d(value)
}
