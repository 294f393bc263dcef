// Stand-in for Play Billing's BillingClientStateListener (not served).
package billing;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult billingResult);

	void onBillingServiceDisconnected();
}
