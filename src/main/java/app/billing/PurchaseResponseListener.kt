/*
 * Handles two kinds of purchase results for PurchaseManager: live updates from the purchase flow
 * and answers to the startup queries. Successful results are turned into PurchaseRecord entries
 * and added to the manager, then each purchase is passed to handlePurchase. An empty successful
 * answer instead drops that kind of record from purchasedProducts and saves what is left.
 * Cancelled or failed flows reset statusLiveData.
 */
package app.billing

import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.rn

import billing.BillingResult
import billing.PurchasesUpdatedListener
import billing.QueryPurchasesResponseListener

/*
* Listens for updates to the user's purchases and for the results of the
* in-app (queryMode 2) and subscription (queryMode 1) purchase queries.
* */
class PurchaseResponseListener(private val billingManager: PurchaseManager, private val queryMode: Int = 0) :
    PurchasesUpdatedListener,
    QueryPurchasesResponseListener {

    /**
     * Updates from a finished purchase flow always pass true, so each purchase is verified
     * whatever the time since the last check.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        rn.v("PurchasesUpdatedListener ${billingResult.responseCode}, $purchases")
        when {
            billingResult.responseCode == 0 && purchases != null -> {
                for (purchase in purchases) {
                    billingManager.handlePurchase(purchase, true)
                }
            }

            // A response code of 1 marks a user cancellation; both it and every other error set
            // the status to an empty string.
            billingResult.responseCode == 1 -> {
                // Handle an error caused by a user cancelling the purchase flow.
                billingManager.statusLiveData.i("")
            }

            else -> {
                billingManager.statusLiveData.i("")
                // Handle any other error codes.
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchaseList: MutableList<Purchase>
    ) {
        // queryMode 1 is the subscription query; 2 and the default 0 both fall to the in-app
        // branch.
        when (queryMode) {
            1 -> {
                rn.v("queryPurchases ${billingResult.responseCode} , $purchaseList")
                if (billingResult.responseCode == 0) {
                    if (purchaseList.isNotEmpty()) {
                        billingManager.addPurchases(purchaseList.map {
                            PurchaseRecord(
                                it.c.optString("orderId"),
                                it.b(), it.c.optString("packageName"), it.a()
                            )
                        })
                        // Verification runs only once verifyInternal seconds have passed since
                        // verifyPurchaseTime. With verifyInternal 3600, a gap of 3,599,999 ms
                        // gives false and a gap of 3,600,000 ms gives true.
                        val shouldVerifyPurchase =
                            System.currentTimeMillis() - billingManager.verifyPurchaseTime >= billingManager.verifyInternal * 1000
                        for (p in purchaseList)
                            billingManager.handlePurchase(p, shouldVerifyPurchase)
                    } else {
                        // An empty subscription answer removes every record whose first product id
                        // starts with "subs.". If the live data holds null, nothing is removed,
                        // but savePurchases still runs.
                        billingManager.purchasedProducts.d()?.run {
                            this.filter { // remove subscription products
                                it.products.first().startsWith("subs.")
                            }.also {
                                this.removeAll(it)
                            }
                        }
                        billingManager.savePurchases()
                    }
                }
            }

            else -> {
                rn.v("queryOldPurchases ${billingResult.responseCode} , $purchaseList")
                if (billingResult.responseCode == 0) {
                    // This is the mirror case: an empty in-app answer keeps only the records
                    // starting with "subs." and removes the rest.
                    if (purchaseList.isEmpty()) { // remove inapp products
                        billingManager.purchasedProducts.d()?.run {
                            this.filter {
                                !it.products.first().startsWith("subs.")
                            }.also {
                                this.removeAll(it)
                            }
                        }
                        billingManager.savePurchases()
                    } else {
                        billingManager.addPurchases(purchaseList.map {
                            PurchaseRecord(
                                it.c.optString("orderId"),
                                it.b(), it.c.optString("packageName"), it.a()
                            )
                        })
                        val shouldVerifyPurchase =
                            System.currentTimeMillis() - billingManager.verifyPurchaseTime >= billingManager.verifyInternal * 1000
                        for (p in purchaseList)
                            billingManager.handlePurchase(p, shouldVerifyPurchase)
                    }
                }
            }
        }
    }

}
