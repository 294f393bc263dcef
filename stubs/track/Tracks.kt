// Stand-ins for ExoPlayer's track-selection values (not served): the parameters, a selection override and the per-group overrides, rebuilt from Bundles.
package track

import android.os.Bundle
import media.BundleCreator
import media.BundleValue
import source.MediaTrackGroup

class SelectionParametersBuilder(val bundle: Bundle)

class SelectionParameters(builder: SelectionParametersBuilder) : BundleValue {
    val values: Bundle = builder.bundle
}

class SelectionOverride(val groupIndex: Int, val tracks: IntArray, val type: Int) : BundleValue

class TrackOverride(val group: MediaTrackGroup, val trackIndices: List<Int> = emptyList()) : BundleValue {
    companion object {
        @JvmField
        val CREATOR = object : BundleCreator {
            override fun fromBundle(bundle: Bundle): BundleValue {
                val group = MediaTrackGroup.CREATOR.fromBundle(bundle.getBundle(Integer.toString(0, 36))!!) as MediaTrackGroup
                // A missing index array gives an empty list in this stub, unlike ExoPlayer, which
                // throws; indices go unchecked against the group.
                return TrackOverride(group, bundle.getIntArray(Integer.toString(1, 36))?.toList().orEmpty())
            }
        }
    }
}

class TrackOverrides(val overrides: Map<Any?, Any?>) : BundleValue
