/*
 * Feeds HomeFragment's list adapter from one of two observed sources, chosen by kind. Kind 0
 * replaces the adapter's items with a copy sorted by SortComparator(9) and redraws. Any other kind
 * sets the "home" ad result, but only while the remote flag is on.
 */
package app.ui

import adapter.DownloadMediaInfoTaskAdapter
import ads.AdResult
import androidx.lifecycle.Observer
import config.RemoteConfig
import media.MediaInfo
import sort.SortComparator
import ui.HomeFragment

class HomeObserver(private val fragment: HomeFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The casts are unchecked, so the value must match the kind given at construction
                // or a ClassCastException is thrown.
                val items = value as List<MediaInfo>
                val sorted = items.sortedWith(SortComparator(9))
                val adapter = fragment.binding.rvList.adapter as DownloadMediaInfoTaskAdapter
                val target = adapter.items
                target.clear()
                target.addAll(sorted)
                adapter.updateLayout()
                adapter.notifyDataSetChanged()
            }

            else -> {
                val result = value as HashMap<String, AdResult?>
                // A missing "home" key yields null, and that null is still assigned to the
                // adapter.
                val adResult = result["home"]
                if (RemoteConfig.isEnabled("enabled_home_native_ads")) {
                    val adapter = fragment.binding.rvList.adapter as DownloadMediaInfoTaskAdapter
                    adapter.adResult = adResult
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
