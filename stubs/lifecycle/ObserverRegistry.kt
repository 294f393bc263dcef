// Stand-in for androidx.core's MenuHostHelper (core 1.7+): the providers shown and the callback that redraws the menu.
package lifecycle

class ObserverRegistry(@JvmField val runnable: Runnable) {
    @JvmField
    val observers: MutableList<ObserverCallback> = java.util.concurrent.CopyOnWriteArrayList()

    fun unregister(observer: ObserverCallback) {
        observers.remove(observer)
        runnable.run()
    }
}
