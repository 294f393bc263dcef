/*
 * Connects to Play Billing, queries the offered products into observable holders, and starts
 * purchase flows. A bought purchase goes through handlePurchase, then acknowledgement, then
 * optional server verification, and onPurchaseVerified adds or drops its PurchaseRecord. Each
 * change is saved to preferences and the purchase token is published on statusLiveData. Remote
 * config sets the one-time SKU, the subscription switch and the verify interval.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.g0_2
import billing.AcknowledgeParams
import billing.BillingFlowParams
import billing.ProductDetails
import billing.ProductDetailsParams
import billing.SubscriptionOfferDetails
import builders.ParamsBuilder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.ads.rn
import com.google.android.gms.internal.play_billing.m2_2
import config.ConfigSource
import config.RemoteConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import verify.VerificationServer

/**
 * The premium (remove ads) purchase: the billing connection, the offered products, and the
 * purchases the user owns, kept as [PurchaseRecord]s. Premium means at least one record.
 */
class PurchaseManager(private val context: Context) : ConfigSource {

    /**
     * Holds the saved purchase list under "purchases" and the last verification time.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences("billing_pref", Context.MODE_PRIVATE)

    private val scope = MainScope()

    /**
     * Purchase updates reach PurchaseResponseListener with this manager; pending purchases are
     * reported too, and handlePurchase leaves them unchanged.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(PurchaseResponseListener(this))
        .enablePendingPurchases()
        .build()

    /** Changes whenever a purchase is handled or a flow ends. */
    val statusLiveData = g0_2<String>()

    /**
     * Starts from the saved records, so premium holds before billing answers.
     */
    val purchasedProducts = g0_2<MutableList<PurchaseRecord>>(loadPurchases())

    val productDetails = g0_2<List<ProductDetails>>()

    /**
     * Keyed by productId and filled together with productDetails by queryProductDetails.
     */
    val productDetailsMap = g0_2<Map<String, ProductDetails>>()

    /** The one-time remove-ads product. */
    var productList: String = DEFAULT_SKU

    /**
     * Never null here; it mirrors productList.
     */
    val removeAdsSku: String?
        get() = productList

    var subscriptionsEnabled: Boolean = true

    /** Seconds between two server verifications of the owned purchases. */
    var verifyInternal: Long = DEFAULT_VERIFY_INTERVAL

    /**
     * Milliseconds; written at each server verification.
     */
    var verifyPurchaseTime: Long = preferences.getLong("verify_purchase_time", 0L)

    fun hasPremiumPurchase(): Boolean = purchasedProducts.d()?.isNotEmpty() == true

    fun observeStatus(owner: LifecycleOwner, observer: Observer<in String>) = statusLiveData.e(owner, observer)

    fun observePurchases(owner: LifecycleOwner, onChange: (List<PurchaseRecord>?) -> Unit) =
        purchasedProducts.e(owner, Observer { onChange(it) })

    /**
     * Lets non-suspending callers start initContinuation on the main scope.
     */
    fun refreshProducts() {
        scope.launch { initContinuation(this@PurchaseManager) }
    }

    suspend fun queryProductDetails() {
        // Only queries with response code 0 (OK) contribute; e.g. an OK in-app query and a failed
        // subscription query leave just the in-app products.
        val list = queryProducts(this)
            .filter { it.billingResult.responseCode == 0 }
            .flatMap { it.productDetailsList.orEmpty() }
        rn.v("queryProductDetails ${list.map { it.productId }}")
        productDetails.i(list)
        productDetailsMap.i(list.associateBy { it.productId })
    }

    /** The subscription product, whose offers the shop lists. */
    fun getRemoveAdsProduct(): ProductDetails? = productDetailsMap.d()?.get(SUBS_SKU)

    fun launchRemoveAdsFlow(activity: Activity) {
        // Does nothing until queryProductDetails has found the SKU.
        val product = removeAdsSku?.let { productDetailsMap.d()?.get(it) } ?: return
        launchFlow(activity, product, null)
    }

    fun launchBillingFlow2(activity: Activity, product: ProductDetails, offer: SubscriptionOfferDetails) {
        // The offer token picks which subscription offer is bought.
        launchFlow(activity, product, offer.offerIdToken)
    }

    private fun launchFlow(activity: Activity, product: ProductDetails, offerToken: String?) {
        val builder = ParamsBuilder()
        builder.productDetails = product
        // Null for a one-time product, which has no offer.
        builder.offerToken = offerToken
        val params = BillingFlowParams()
        params.productDetailsList = m2_2.w(listOf(ProductDetailsParams(builder)))
        val result = billingClient.launchBillingFlow(activity, params)
        rn.v("launchBillingFlow ${result.responseCode} ${result.debugMessage}")
    }

    /** A purchased item is acknowledged when it was not yet, then verified; a pending one waits. */
    fun handlePurchase(purchase: Purchase, verify: Boolean) {
        // Pending and other states stop here without changing any record.
        if (purchase.purchaseState != PURCHASED) return
        if (!purchase.isAcknowledged) {
            // The acknowledgement's response code goes to CallbackAction with this purchase and
            // the verify flag.
            acknowledgePurchase(purchase, CallbackAction(0, this, purchase, verify))
        } else {
            verifyPurchase(purchase, verify)
        }
    }

    fun acknowledgePurchase(purchase: Purchase, callback: ((Int) -> Unit)?) {
        billingClient.acknowledgePurchase(AcknowledgeParams(purchase.purchaseToken)) { result ->
            rn.v("acknowledgePurchase ${result.responseCode}")
            callback?.invoke(result.responseCode)
        }
    }

    /** With [verify], asks the verification server; otherwise the store's answer stands. */
    fun verifyPurchase(purchase: Purchase, verify: Boolean) {
        // Subscriptions are told apart by the "subs." prefix, as in SUBS_SKU.
        val isSubscription = purchase.a().any { it.startsWith("subs.") }
        val callback = VerifyPurchaseCallback(isSubscription, { state -> onPurchaseVerified(purchase, state) }, this, purchase)
        if (!verify) {
            onPurchaseVerified(purchase, 1)
            return
        }
        // Stamped and saved before the request, whatever the server answers.
        verifyPurchaseTime = System.currentTimeMillis()
        preferences.edit().putLong("verify_purchase_time", verifyPurchaseTime).apply()
        // Only the first product ID is sent; a purchase with none sends an empty one.
        VerificationServer.verify(context.packageName, purchase.a().firstOrNull() ?: "", purchase.purchaseToken, isSubscription, callback)
    }

    /** State 1: owned, kept as a record; 0: not owned, its record goes; 2: pending, no change. */
    private fun onPurchaseVerified(purchase: Purchase, state: Int) {
        when (state) {
            // orderId and packageName are read with optString, so absent ones become empty.
            1 -> addPurchases(listOf(PurchaseRecord(purchase.c.optString("orderId"), purchase.purchaseToken, purchase.c.optString("packageName"), purchase.a())))
            0 -> {
                // Matched by token; savePurchases then stores and republishes the list.
                purchasedProducts.d()?.removeAll { it.purchaseToken == purchase.purchaseToken }
                savePurchases()
            }
        }
        // Published for every state, including 2, so observers such as ShopPremiumObserver recheck
        // premium.
        statusLiveData.i(purchase.purchaseToken)
    }

    /** "0" or false: e.g. acknowledgementState 0, not yet acknowledged. */
    fun isDisabledValue(value: Any?): Boolean = value?.toString() == "0" || value == false

    fun addPurchases(records: List<PurchaseRecord>) {
        val list = purchasedProducts.d() ?: mutableListOf()
        for (record in records) {
            // One record per token: e.g. [A, B] plus a new record with B's token gives [A, B-new].
            list.removeAll { it.purchaseToken == record.purchaseToken }
            list.add(record)
        }
        purchasedProducts.i(list)
        savePurchases()
    }

    fun savePurchases() {
        val list = purchasedProducts.d() ?: mutableListOf()
        // Saved as "[" plus the records joined by "," plus "]"; loadPurchases parses this as a
        // JSON array, so each record's toString must be JSON object text.
        preferences.edit().putString("purchases", list.joinToString(",", "[", "]")).apply()
        purchasedProducts.i(list)
    }

    private fun loadPurchases(): MutableList<PurchaseRecord> {
        // A missing key reads as "[]", which gives an empty list.
        val array = JSONArray(preferences.getString("purchases", "[]") ?: "[]")
        return (0 until array.length()).map { PurchaseRecord(array.getJSONObject(it)) }.toMutableList()
    }

    /**
     * Key defaults, matching the fields' initial values.
     */
    override fun defaults(): Map<String, Any> = mapOf(
        KEY_SKU to DEFAULT_SKU,
        KEY_SUBSCRIPTIONS to true,
        KEY_VERIFY_INTERVAL to DEFAULT_VERIFY_INTERVAL,
    )

    override fun applyRemoteConfig(forceRestart: Boolean, appRemoteConfig: RemoteConfig) {
        // An empty remote SKU falls back to DEFAULT_SKU.
        productList = appRemoteConfig.getString(KEY_SKU).ifEmpty { DEFAULT_SKU }
        subscriptionsEnabled = appRemoteConfig.getBoolean(KEY_SUBSCRIPTIONS)
        // In seconds: the default 86400 is one day.
        verifyInternal = appRemoteConfig.getLong(KEY_VERIFY_INTERVAL)
    }

    companion object {
        const val SUBS_SKU = "subs.remove_ads"
        const val DEFAULT_SKU = "remove_ads"
        const val DEFAULT_VERIFY_INTERVAL = 86400L
        const val KEY_SKU = "iap_remove_ads_sku"
        const val KEY_SUBSCRIPTIONS = "enabled_subscriptions"
        const val KEY_VERIFY_INTERVAL = "verify_purchase_interval_secs"

        /** Purchase.getPurchaseState() of a paid purchase. */
        private const val PURCHASED = 1
    }
}
