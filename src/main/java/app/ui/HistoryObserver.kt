/*
 * Lifecycle observer for the history fragment, with the kind choosing how the untyped value is
 * read: kind 0 as the media item list, kind 1 as a map holding an ad result, any other kind as a
 * Boolean.
 */
package app.ui

import androidx.lifecycle.Observer
import ads.AdResult
import config.RemoteConfig
import media.MediaInfo

class HistoryObserver(
    val owner: DownloadHistoryFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val items = data as MutableList<MediaInfo>
                // On the first list after the view is created, the flag is cleared, the adapter is
                // attached to rvList and the saved layout type is applied again. Later lists only
                // replace the items.
                if (owner.viewCreated.get()) {
                    owner.viewCreated.set(false)
                    owner.binding.rvList.adapter = owner.adapter
                    owner.changeLayoutType(owner.layoutType)
                }
                val adapter = owner.adapter
                // set list and notify
                adapter.items.clear(); adapter.items.addAll(items)
                adapter.notifyItemsChanged()
                adapter.refresh()
            }
            1 -> {
                // A missing key yields null, which still reaches the adapter when the remote flag
                // is on. With the flag off, the result is dropped.
                val result = (data as HashMap<*, *>)["download_history"] as AdResult?
                if (RemoteConfig.isEnabled("enabled_history_native_ads")) {
                    val adapter = owner.adapter
                    adapter.setAdResult(result)
                    adapter.refresh()
                }
            }
            else -> {
                data as Boolean
                // only requires the adapter to be initialized
                owner.adapter
            }
        }
    }
}
