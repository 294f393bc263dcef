// Stands for ExoPlayer's renderer event relay (the player is not served): its listener.
package render

class EventRelay(@JvmField val listener: Any?)
