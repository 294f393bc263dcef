// Stands for AndroidX Fragment's minified transition-info holder i_2: b = the transition is done.
package androidx.fragment.app

open class i_2 {
    fun b() {
    }
}
