// Stand-in for Play Billing's ProductDetails (not served): a product read from its JSON.
package billing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play Billing's ProductDetails offers getters such as getProductId; this stub exposes public
 * fields instead and parses no title or description.
 */
public final class ProductDetails {
	public final JSONObject json;
	public final String productId;
	public final String productType;
	/** Null for a subscription. */
	public final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
	/** Null for a one-time product. */
	public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

	public ProductDetails(String jsonText) throws JSONException {
		this.json = new JSONObject(jsonText);
		this.productId = json.getString("productId");
		this.productType = json.getString("type");
		JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
		this.oneTimePurchaseOfferDetails = oneTime == null ? null : new OneTimePurchaseOfferDetails(oneTime);
		JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
		if (offers == null) {
			this.subscriptionOfferDetails = null;
		} else {
			ArrayList<SubscriptionOfferDetails> list = new ArrayList<>();
			for (int i = 0; i < offers.length(); i++) list.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
			this.subscriptionOfferDetails = list;
		}
	}

	@Override
	public String toString() {
		return "ProductDetails{jsonString='" + json + "'}";
	}
}
