// Stand-in for Play Billing's internal helpers (not served): t casts a SKU detail, i joins strings into a builder.
package com.google.android.gms.internal.play_billing;

public final class y0_2 {
	public static Object t(Object value) {
		return value;
	}

	public static String i(StringBuilder builder, String... parts) {
		for (String part : parts) {
			builder.append(part);
		}
		return builder.toString();
	}
}
