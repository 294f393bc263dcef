package media.parse

import config.ConfigSource
import config.RemoteConfig

/**
 * A link parser that MediaStore2 lists: it tells its site's links apart and turns one into a
 * MediaResult, cached in MediaStore2 under the link.
 */
abstract class MediaSource : ConfigSource {

    /** The site's name, as MediaStore2's is*Source checks it. */
    abstract fun getSourceName(): String

    /**
     * True when the link belongs to this parser's site.
     */
    abstract fun matchesUrl(url: String): Boolean

    /** Fetches the link's media and caches the result in MediaStore2; called off the main thread. */
    abstract fun fetchMedia(url: String)

    /**
     * Headers that requests for this parser's media need; none by default.
     */
    open fun getHeaders(): Map<String, String?> = emptyMap()

    /**
     * By default there are no remote-config defaults, and a config update does nothing.
     */
    override fun defaults(): Map<String, Any> = emptyMap()

    override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
    }

    /** Frees what the parser holds; the home screen calls it when it goes. */
    open fun release() {
    }
}
