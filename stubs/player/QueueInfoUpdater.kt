// Stands for ExoPlayer's queue-update callback holder (the player is not served): its collector.
package player

class QueueInfoUpdater(@JvmField val collector: Any?)
