// Stands for an ExoPlayer analytics listener event (the player is not served): its time and values.
package analytics

class ListenerEvent(val eventTime: Long, val format: Any?, val result: Any?, val kind: Int)
