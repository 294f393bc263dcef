// Stand-in for a third-party URI loader (not served): a pending flag and the load of one URI.
package loader

import android.net.Uri

abstract class UriLoader {
    @JvmField var isPending = false

    abstract fun load(uri: Uri)
}
