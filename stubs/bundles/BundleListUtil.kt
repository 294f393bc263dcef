// Stand-in for ExoPlayer's BundleableUtil.fromBundleList (not served): each Bundle rebuilt by the creator, or the default when there is no list.
package bundles

import android.os.Bundle
import media.BundleCreator

object BundleListUtil {
    @JvmStatic
    fun fromBundleList(creator: BundleCreator, bundles: List<Bundle>?, defaultValue: List<Any?>): List<Any?> =
        bundles?.map { creator.fromBundle(it) } ?: defaultValue
}
