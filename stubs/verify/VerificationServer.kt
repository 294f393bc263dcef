// Stand-in for the app's purchase-verification server (not reachable): it always refuses.
package verify

object VerificationServer {
    /** Answers [callback] with an HTTP code and body, as the server would: always 403. */
    fun verify(packageName: String, productId: String, purchaseToken: String, isSubscription: Boolean, callback: (Int, String) -> Unit) {
        callback(403, "{\"error\":\"verification refused\"}")
    }
}
