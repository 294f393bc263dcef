/*
 * Holds the order id, product ids and token of one purchase. It can be built empty, from separate
 * fields or from a JSON object, and it renders itself back as JSON-like text.
 */
package app.billing

import org.json.JSONObject

class PurchaseRecord {
    var orderId: String = ""
    var products: List<String> = emptyList()
    var purchaseToken: String = ""

    constructor()

    constructor(orderId: String, purchaseToken: String, packageName: String, products: ArrayList<String>) {
        this.orderId = orderId
        this.products = products
        this.purchaseToken = purchaseToken
    }

    /**
     * Absent keys become empty strings, and a missing products array becomes an empty list.
     */
    constructor(jsonObject: JSONObject) {
        orderId = jsonObject.optString("orderId")
        val products = jsonObject.optJSONArray("products")
        val list = ArrayList<String>()
        if (products != null)
            for (i in 0 until products.length())
                list.add(products.optString(i))
        this.products = list.toList()
        purchaseToken = jsonObject.optString("purchaseToken", "")
        val packageName = jsonObject.optString("packageName", "")
    }

    /**
     * Product ids are joined without quotes, so orderId A, products p1 and p2, and token T give
     * {"orderId":"A","products":[p1, p2],"purchaseToken":"T"}.
     */
    override fun toString(): String {
        val value1 = "\"orderId\":\"$orderId\""
        val value2 = "\"products\":${products.joinToString(", ", "[", "]")}"
        val value3 = "\"purchaseToken\":\"$purchaseToken\""
        val value = "{$value1,$value2,$value3}"
        return value
    }
}
