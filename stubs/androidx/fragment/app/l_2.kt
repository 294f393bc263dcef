// Stands for AndroidX Fragment's minified special-effects controller l_2: a = its container.
package androidx.fragment.app

import android.view.ViewGroup

open class l_2(@JvmField val a: ViewGroup)
