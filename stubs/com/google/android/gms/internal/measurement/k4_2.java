// Stand-in for Play Billing's internal purchases-query result (not served): c the BillingResult, b the purchases.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class k4_2 {
	public final Object c;
	public final List b;

	public k4_2(Object billingResult, List purchases, int kind, int unused) {
		this.c = billingResult;
		this.b = purchases;
	}
}
