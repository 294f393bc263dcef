/*
 * Adapts a one-Int callback into one of two actions chosen by type: type 0 verifies a purchase
 * with the manager, and any other type starts a download task.
 */
package app.billing

import com.android.billingclient.api.Purchase

import app.download.DownloadManager
import media.MediaInfo

import kotlin.jvm.internal.Lambda

class CallbackAction(private val type: Int, val obj1: Any?, val obj2: Any?, val arg: Boolean) :
    Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p1: Int) {
        when (type) {
            0 -> {
                val b = obj1 as PurchaseManager
                b.verifyPurchase(obj2 as Purchase, arg)
            }
            else -> {
                // Only a positive argument starts the download, while type 0 ignores the argument.
                if (p1 > 0) {
                    val b = obj1 as DownloadManager
                    b.startTask(obj2 as MediaInfo, arg)
                }
            }
        }
    }
}
