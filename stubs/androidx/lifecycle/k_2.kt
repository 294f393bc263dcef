// Stands for androidx.lifecycle's Lifecycle.Event companion (minified name): delegates to the real Lifecycle.Event.
package androidx.lifecycle

object k_2 {
    @JvmStatic
    fun a(state: Lifecycle.State): Lifecycle.Event? = Lifecycle.Event.downFrom(state)
}
