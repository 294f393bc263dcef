// Stands for ExoPlayer's media-source load events (the player is not served): the origin, the
// listener and the load's data.
package loading

class LoadOrigin(@JvmField val index: Int, @JvmField val key: Any?)

class LoadInfo

interface LoadListener {
    fun onLoadEvent(index: Int, key: Any?, info: LoadInfo?)
}
