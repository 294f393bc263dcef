// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails (not served).
package billing;

import org.json.JSONObject;

public final class OneTimePurchaseOfferDetails {
	public final String formattedPrice;

	public OneTimePurchaseOfferDetails(JSONObject json) {
		this.formattedPrice = json.optString("formattedPrice");
	}
}
