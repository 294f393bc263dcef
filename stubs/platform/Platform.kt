// Stand-ins for Firebase's platform-info pieces (not served): LibraryVersion, the GlobalLibraryVersionRegistrar and the DefaultUserAgentPublisher.
package platform

/** One library's name and version. */
class LibraryVersionInfo(val name: String, val version: String)

/** Library versions registered by code outside components. */
class VersionRegistry(@Suppress("UNUSED_PARAMETER") kind: Int) {
    val versions: MutableSet<LibraryVersionInfo> = java.util.concurrent.CopyOnWriteArraySet()

    companion object {
        // Null until set; Firebase creates it on first use.
        @JvmStatic
        var instance: VersionRegistry? = null
    }
}

/** The user agent built from the component versions and the registry's. */
class UserAgentSource(private val versions: Set<Any?>, private val registry: VersionRegistry?) {
    fun getUserAgent(): String =
        (versions.filterIsInstance<LibraryVersionInfo>() + registry?.versions.orEmpty()).joinToString(" ") { "${it.name}/${it.version}" }
}

/** Marks a source of the user agent. */
interface VersionSource
