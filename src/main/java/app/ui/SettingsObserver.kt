/*
 * Removes the upgrade group and the remove-ads entry from the settings list once a premium
 * purchase exists, ignoring the observed value itself.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.Observer
import app.billing.PurchaseManager
import com.all.social.video.downloader.R

class SettingsObserver(val premiumState: PurchaseManager, val fragment: SettingsFragment, val context: Context) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val isPremium = premiumState
        val fragment = fragment
        val context = context
        // Items are removed by their localized labels, so these strings must match the adapter's
        // entries.
        if (isPremium.hasPremiumPurchase()) {
            fragment.adapter.removeItem(context.getString(R.string.settings_group_upgrade))
            fragment.adapter.removeItem(context.getString(R.string.settings_remove_ads))
        }
    }


}
