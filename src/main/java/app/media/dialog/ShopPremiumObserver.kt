package app.media.dialog

import androidx.lifecycle.Observer
import com.video.downloader.activity.MainActivity

/** The shop's purchase-status observer: once the user is premium, the shop closes. */
class ShopPremiumObserver(private val dialog: ShopDialogFragment) : Observer<String> {
    override fun onChanged(value: String) {
        // Returns when the fragment is detached or hosted by another activity.
        val activity = dialog.h() as? MainActivity ?: return
        // A null billingManager counts as not premium.
        if (activity.billingManager?.hasPremiumPurchase() == true) {
            dialog.W(false, false)
        }
    }
}
