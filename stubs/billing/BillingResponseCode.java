// Stand-in for Play Billing's internal BillingResults constants (not served): h internal error (6), i OK (0), j service disconnected (-1).
package billing;

public final class BillingResponseCode {
	public static final BillingResult h = result(6, "An internal error occurred.");
	public static final BillingResult i = result(0, "");
	public static final BillingResult j = result(-1, "Service connection is disconnected.");

	private static BillingResult result(int code, String message) {
		BillingResult result = new BillingResult();
		result.responseCode = code;
		result.debugMessage = message;
		return result;
	}
}
