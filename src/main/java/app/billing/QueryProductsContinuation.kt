/*
 * Builds product-details queries and suspends on each asynchronous answer in turn, collecting the
 * results in a list. The subscription query runs only when subscriptionsEnabled is set. The list
 * therefore holds two results with the subscription one first, or only the in-app one; for
 * example, with subscriptions off, index 0 is the in-app result.
 */
package app.billing

import billing.ProductDetailsResult
import billing.QueryProductDetailsParams

import kotlinx.coroutines.CompletableDeferred

import params.ProductListParamsBuilder

internal suspend fun queryProducts(manager: PurchaseManager): MutableList<ProductDetailsResult> {
    val ps = mutableListOf<ProductDetailsResult>()

    if (manager.subscriptionsEnabled) {
        // sub products
        val products = listOf("subs.remove_ads")
        val builder = ProductListParamsBuilder()
        builder.setProductList(
            products.map { id ->
                val product = com.facebook.d_2()
                product.a = id
                product.b = "subs"
                product.a()
            }
        )
        val productList = QueryProductDetailsParams(builder)

        // wait for the asynchronous query to deliver its result
        val deferred = CompletableDeferred<ProductDetailsResult>()
        // The callback completes the deferred, and await suspends until then, so the in-app query
        // starts only after this one answers. If the callback never fires, the coroutine stays
        // suspended.
        manager.billingClient.queryProductDetailsAsync(productList) { billingResult, productDetailsList ->
            deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        ps.add(
            deferred.await()
        )
    }

    // inapp products
    run {
        val products = listOf(manager.productList)
        val builder = ProductListParamsBuilder()
        builder.setProductList(
            products.map { id ->
                val product = com.facebook.d_2()
                product.a = id
                product.b = "inapp"
                product.a()
            }
        )
        val productList = QueryProductDetailsParams(builder)

        val deferred = CompletableDeferred<ProductDetailsResult>()
        manager.billingClient.queryProductDetailsAsync(productList) { billingResult, productDetailsList ->
            deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
        }
        ps.add(
            deferred.await()
        )
    }

    return ps
}
