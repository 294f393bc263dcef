// Stand-in for Play Billing's ProductDetails.PricingPhases (not served).
package v2;

import java.util.ArrayList;
import java.util.List;

import billing.PricingPhase;

import org.json.JSONArray;

public final class PricingPhases {
	public final List<PricingPhase> pricingPhaseList = new ArrayList<>();

	public PricingPhases(JSONArray phases) {
		for (int i = 0; i < phases.length(); i++) {
			if (phases.optJSONObject(i) != null) pricingPhaseList.add(new PricingPhase(phases.optJSONObject(i)));
		}
	}
}
