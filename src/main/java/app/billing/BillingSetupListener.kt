/*
 * Reacts to the billing client finishing setup. On success it starts two asynchronous purchase
 * queries, in-app first and then subscription, and each is answered by its own
 * PurchaseResponseListener. It then asks the manager to refresh its products. The queryMode values
 * 2 and 1 tell that listener which purchase type a result belongs to.
 */
package app.billing

import com.google.android.gms.tasks.Task

import billing.BillingResult
import billing.BillingClientStateListener

import query.PurchaseQueryParams

/*
* Once the billing service is connected, queries the existing in-app and
* subscription purchases and refreshes the products.
* */
class BillingSetupListener(private val manager: PurchaseManager, private val pendingTask: Task<*>?) :
    BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any non-zero response code ends setup here, with no queries and no refresh.
        if (billingResult.responseCode == 0) {
            // query existing purchases.
            val inappParams = PurchaseQueryParams(0, 0)
            inappParams.productType = "inapp"
            manager.billingClient.queryPurchasesAsync(inappParams,
                PurchaseResponseListener(manager, queryMode = 2))
            val subsParams = PurchaseQueryParams(0, 0)
            subsParams.productType = "subs"
            manager.billingClient.queryPurchasesAsync(subsParams,
                PurchaseResponseListener(manager, queryMode = 1))
            // With a pending task, the refresh waits for that task to complete; without one it
            // runs at once.
            pendingTask?.addOnCompleteListener {
                manager.refreshProducts()
            } ?: manager.refreshProducts()
            manager.refreshProducts()
        }
    }

    override fun onBillingServiceDisconnected() {
    }
}
