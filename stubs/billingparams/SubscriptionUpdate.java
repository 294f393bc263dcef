// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (not served).
package billingparams;

public final class SubscriptionUpdate {
	public String oldPurchaseToken;
	public int replacementMode;
	public String originalExternalTransactionId;
}
