/*
 * Reacts to LiveData changes in one of five ways, picked by kind, with function and function1
 * holding the objects it acts on, cast per kind. Kind 0 syncs the premium purchase state into
 * AdConfig and resumes a download held back in MainActivity. Kinds 1 and 2 show or hide the ad
 * container of the download history or home fragment, and the last branch calls W on the shop
 * dialog once premium is owned. Kind 3 is the only branch that reads the emitted value, a Boolean
 * ad visibility, to move the download button and pad the list. Pairing a kind with the wrong
 * targets throws ClassCastException on the first change.
 */
package app.callbacks

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import ads.AdConfig
import app.billing.PurchaseManager
import com.all.social.video.downloader.R
import com.video.downloader.activity.MainActivity
import app.media.dialog.ShopDialogFragment
import app.ui.DownloadHistoryFragment
import ui.HomeFragment

class ActionObserver(
    function: Any?,
    function1: Any?,
    kind: Int,
) : Observer<Any?> {
    val kind: Int = kind

    val function: Any? = function

    val function1: Any? = function1

    override fun onChanged(value: Any?) {
        when (this.kind) {
            0 ->
            {
                val purchaseManager: PurchaseManager = this.function as PurchaseManager
                val activity: MainActivity = this.function1 as MainActivity
                val premium: Boolean = purchaseManager.hasPremiumPurchase()
                // The flag is written on every change, so a lost purchase sets it back to false,
                // while stopping and clearing ads happens only on the premium side.
                AdConfig.premiumFlag.set(premium)
                if (premium) {
                    AdConfig.manager.stopAds()
                    AdConfig.manager.clearAds()
                }
                if (purchaseManager.hasPremiumPurchase()) {
                    val mediaInfo = activity.pendingMediaInfo
                    if (mediaInfo != null) {
                        // The pending request is cleared only after it is handed on, so it is sent
                        // once, and only after a premium purchase is seen.
                        activity.requestDownload(mediaInfo, false)
                        activity.pendingMediaInfo = null
                    }
                }
            }
            1 -> {
                val purchaseManager: PurchaseManager = this.function as PurchaseManager
                val fragment: DownloadHistoryFragment = this.function1 as DownloadHistoryFragment
                if (purchaseManager.hasPremiumPurchase()) {
                    // GONE rather than INVISIBLE, so the hidden container takes no layout space.
                    fragment.binding.adContainer.setVisibility(View.GONE)
                } else {
                    fragment.binding.adContainer.setVisibility(View.VISIBLE)
                }
            }
            2 -> {
                val purchaseManager: PurchaseManager = this.function as PurchaseManager
                val fragment: HomeFragment = this.function1 as HomeFragment
                if (purchaseManager.hasPremiumPurchase()) {
                    fragment.binding.adContainer.setVisibility(View.GONE)
                } else {
                    fragment.binding.adContainer.setVisibility(View.VISIBLE)
                }
            }
            3 ->
            {
                val fragment: HomeFragment = this.function as HomeFragment
                val adVisible: Boolean = value as Boolean
                // Starts from the resource margin and is only raised, giving
                // max(fab_margin_bottom, ad height + spacing).
                var bottomMargin: Int = fragment.resources.getDimensionPixelSize(R.dimen.fab_margin_bottom)
                // Lift the button above the ad view while it is shown
                if (adVisible) {
                    val context: Context = fragment.requireContext()
                    val windowManager: WindowManager = context.getSystemService("window") as WindowManager
                    val metrics: DisplayMetrics = DisplayMetrics()
                    windowManager.getDefaultDisplay().getMetrics(metrics)
                    // 16 dp in pixels, since 160 dpi is the baseline density: at 480 dpi this is
                    // 16 × 480 / 160 = 48 px.
                    val spacing: Int = (metrics.densityDpi.toFloat() * 16.0f / 160.0f).toInt()
                    if (AdConfig.adViewHeight(fragment.requireContext()) + spacing > bottomMargin) {
                        // Example: a 48 px resource margin, a 150 px ad and 48 px spacing give 198
                        // px; with the ad hidden the margin stays 48 px.
                        bottomMargin = AdConfig.adViewHeight(fragment.requireContext()) + spacing
                    }
                }

                val layoutParams: ConstraintLayout.LayoutParams = fragment.binding.fabDownload.layoutParams as ConstraintLayout.LayoutParams
                // The margin is set on the button's existing layout params object, which is not
                // assigned back here.
                layoutParams.bottomMargin = bottomMargin
                // Keep the last list items clear of the button
                val listView: View = fragment.binding.rvList
                listView.setPadding(
                    fragment.binding.rvList.getPaddingLeft(),
                    fragment.binding.rvList.getPaddingTop(),
                    fragment.binding.rvList.getPaddingRight(),
                    fragment.binding.fabDownload.getHeight() + bottomMargin,
                )
            }
            else -> {
                val purchaseManager: PurchaseManager = this.function as PurchaseManager
                val shopDialog: ShopDialogFragment = this.function1 as ShopDialogFragment
                if (purchaseManager.hasPremiumPurchase()) {
                    // Runs only once premium is owned; without it the dialog is left as it is.
                    shopDialog.W(false, false)
                }
            }
        }
    }
}
