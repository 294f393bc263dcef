// Stand-in for ExoPlayer's TrackGroup (not served): the formats' ids of one group, rebuilt from a Bundle.
package source

import android.os.Bundle
import media.BundleCreator
import media.BundleValue

class MediaTrackGroup(val id: String, val formatIds: List<String>) : BundleValue {
    companion object {
        @JvmField
        val CREATOR = object : BundleCreator {
            override fun fromBundle(bundle: Bundle): BundleValue =
                MediaTrackGroup(bundle.getString(Integer.toString(1, 36), ""), bundle.getStringArrayList(Integer.toString(0, 36)).orEmpty())
        }
    }
}
