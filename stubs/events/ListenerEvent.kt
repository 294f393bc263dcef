// Stand-in for ExoPlayer's ListenerSet.Event (not served): one event handed to a listener.
package events

interface ListenerEvent {
    fun invoke(listener: Any?)
}
