/*
 * Mutable staging for BillingResult; build copies both fields into a fresh instance, so later
 * builder edits leave it unchanged.
 */
package billing;

public final class BillingResultBuilder {
	public int responseCode;
	public String debugMessage;

	public final BillingResult build() {
		BillingResult billingResult = new BillingResult(0);
		billingResult.responseCode = this.responseCode;
		billingResult.debugMessage = this.debugMessage;
		return billingResult;
	}
}
