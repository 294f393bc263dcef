/*
 * Carries a response code and a debug message set through BillingResultBuilder, and renders both
 * as text.
 */
package billing;

public final class BillingResult {
	public int responseCode;
	public String debugMessage;

	public BillingResult() {}

	public BillingResult(int unused) {}

	public static BillingResultBuilder newBuilder() {
		BillingResultBuilder builder = new BillingResultBuilder();
		// Preset to empty, so a built result has a non-null message unless the caller sets null.
		builder.debugMessage = "";
		return builder;
	}

	@Override
	public final String toString() {
		int unusedValue = com.google.android.gms.internal.play_billing.r_2.a;
		// Codes missing from the lookup map fall back to RESPONSE_CODE_UNSPECIFIED, so unknown
		// numbers still print.
		com.google.android.gms.internal.play_billing.a_2 responseCodeValue =
				com.google.android.gms.internal.play_billing.a_2.c.containsKey(Integer.valueOf(this.responseCode))
				? (com.google.android.gms.internal.play_billing.a_2) com.google.android.gms.internal.play_billing.a_2.c
						.get(Integer.valueOf(this.responseCode))
				: com.google.android.gms.internal.play_billing.a_2.RESPONSE_CODE_UNSPECIFIED;
		return kotlin.collections.unsigned.a_2.p(
				"Response Code: ",
				responseCodeValue.toString(),
				", Debug Message: ",
				this.debugMessage);
	}
}
