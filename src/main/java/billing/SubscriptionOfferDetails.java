/*
 * Parses one subscription offer from JSON. offerIdToken and pricingPhases are required and throw
 * JSONException when absent; the other keys are optional.
 */
package billing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import v2.PricingPhases;

public final class SubscriptionOfferDetails {

	public final String offerIdToken;

	public final String basePlanId;

	public final String offerId;

	public final PricingPhases pricingPhases;

	public final ArrayList offerTags;

	public SubscriptionOfferDetails(JSONObject subscriptionOfferDetailsJson)
			throws JSONException {
		this.basePlanId = subscriptionOfferDetailsJson.optString("basePlanId");
		String offerId = subscriptionOfferDetailsJson.optString("offerId");
		// An absent or empty offerId is stored as null, never as an empty string.
		this.offerId = true == offerId.isEmpty() ? null : offerId;
		this.offerIdToken =
				subscriptionOfferDetailsJson.getString("offerIdToken");

		JSONArray pricingPhasesJsonArray =
				subscriptionOfferDetailsJson.getJSONArray("pricingPhases");
		this.pricingPhases = new PricingPhases(pricingPhasesJsonArray);

		JSONObject installmentPlanDetailsJson =
				subscriptionOfferDetailsJson.optJSONObject("installmentPlanDetails");
		if (installmentPlanDetailsJson != null) {
			// Results are discarded, but when the object exists a missing commitmentPaymentsCount
			// still throws JSONException.
			installmentPlanDetailsJson.getInt("commitmentPaymentsCount");
			installmentPlanDetailsJson.optInt("subsequentCommitmentPaymentsCount");
		}

		ArrayList offerTags = new ArrayList();
		JSONArray offerTagsJsonArray =
				subscriptionOfferDetailsJson.optJSONArray("offerTags");
		// Without an offerTags array the list stays empty rather than null.
		if (offerTagsJsonArray != null) {
			for (int index = 0; index < offerTagsJsonArray.length(); ++index) {
				String offerTag = offerTagsJsonArray.getString(index);
				offerTags.add(offerTag);
			}
		}

		this.offerTags = offerTags;
	}
}
