// Stands for AndroidX Fragment's minified animation-info holder h_2: b = the animation is done.
package androidx.fragment.app

open class h_2 {
    fun b() {
    }
}
