package androidx.fragment.app

import androidx.lifecycle.Observer
import app.media.dialog.ShopDialogFragment
import com.video.downloader.activity.MainActivity

/** The shop's purchase-status observer: once the user is premium, the shop closes. */
class o_2(private val dialog: ShopDialogFragment) : Observer<String> {
    override fun onChanged(value: String) {
        val activity = dialog.h() as? MainActivity ?: return
        if (activity.billingManager?.hasPremiumPurchase() == true) {
            dialog.W(false, false)
        }
    }
}
