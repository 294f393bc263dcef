// Stands for AndroidX Fragment's minified special-effects Operation o1_2: a = its final state (a(view)
// applies it), c = its fragment (E = the fragment's view).
package androidx.fragment.app

import android.view.View

open class o1_2(@JvmField val a: State, @JvmField val c: Target) {
    open class State {
        open fun a(view: View?) {
        }
    }

    class Target(@JvmField var E: View?)
}
