// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served).
package callbacks;

import billing.BillingResult;

public interface AcknowledgeListener {
	void onAcknowledgeResponse(BillingResult billingResult);
}
