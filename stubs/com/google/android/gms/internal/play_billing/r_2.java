// Stand-in for Play Billing's internal helper class (not served): the member BillingResult reads.
package com.google.android.gms.internal.play_billing;

public final class r_2 {
	public static int a = 0;
}
