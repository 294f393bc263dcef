// Stand-ins for ExoPlayer's Bundleable and Bundleable.Creator and its Player.Listener event (not served), under the names the merged handler uses.
package media

import android.os.Bundle

/** A value that can be rebuilt from a Bundle. */
interface BundleValue

/** Rebuilds a [BundleValue] from the Bundle it was written to. */
interface BundleCreator {
    fun fromBundle(bundle: Bundle): BundleValue
}

/** A player listener told one int-valued change. */
interface PlayerListener {
    fun onValueChanged(value: Int)
}
