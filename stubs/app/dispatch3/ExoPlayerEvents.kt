// Stands for ExoPlayer's media-source event dispatch pieces that DispatchRunnable kind 0 uses without
// an import (the player is not served): the event's origin and its error listener.
package app.dispatch3

class EventOrigin(@JvmField val index: Int, @JvmField val key: Any?)

interface ErrorListener {
    fun onError(index: Int, key: Any?, error: Exception?)
}
