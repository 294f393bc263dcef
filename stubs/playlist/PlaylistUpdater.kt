// Stand-in for ExoPlayer's playlist holder (not served): takes the new list of items.
package playlist

class PlaylistUpdater {
    var items: List<*> = emptyList<Any?>()

    companion object {
        @JvmStatic
        fun applyItems(updater: PlaylistUpdater, items: List<*>) {
            updater.items = items
        }
    }
}
