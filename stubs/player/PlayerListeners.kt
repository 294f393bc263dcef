// Stands for ExoPlayer's ListenerSet (the player is not served): hands each event to every listener.
package player

import java.util.concurrent.CopyOnWriteArrayList

class PlayerListeners {
    val listeners = CopyOnWriteArrayList<Any?>()

    /**
     * The flag is ignored here, unlike ExoPlayer, which records it per listener.
     */
    fun sendEvent(eventFlag: Int, event: o8.l_2) {
        for (listener in listeners) {
            event.invoke(listener)
        }
    }
}
