/*
 * Reads one pricing-phase JSON object into immutable fields. Every key uses an opt lookup, so a
 * missing or mistyped key yields an empty string or 0 instead of throwing.
 */
package billing;

import org.json.JSONObject;

public final class PricingPhase {
	public final String formattedPrice;

	public final long priceAmountMicros;

	public final String priceCurrencyCode;

	public final String billingPeriod;

	public final int billingCycleCount;

	public final int recurrenceMode;

	public PricingPhase(JSONObject pricingPhaseJson) {
		this.billingPeriod = pricingPhaseJson.optString("billingPeriod");
		this.priceCurrencyCode = pricingPhaseJson.optString("priceCurrencyCode");
		this.formattedPrice =
				pricingPhaseJson.optString("formattedPrice");
		this.priceAmountMicros =
				pricingPhaseJson.optLong("priceAmountMicros");
		this.recurrenceMode = pricingPhaseJson.optInt("recurrenceMode");
		this.billingCycleCount =
				pricingPhaseJson.optInt("billingCycleCount");
	}
}
