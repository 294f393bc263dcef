/*
 * Suspends while the manager queries its product details.
 */
package app.billing

internal suspend fun initContinuation(manager: PurchaseManager) {
    manager.queryProductDetails()
}
