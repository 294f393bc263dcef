// Stand-in for Play Billing's AcknowledgePurchaseParams (not served).
package billing;

public final class AcknowledgeParams {
	public final String purchaseToken;

	public AcknowledgeParams(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}
}
