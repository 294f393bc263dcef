// Stand-in for Play services measurement's trigger-URI feature flag holder (not served): a reads it.
package com.google.android.gms.internal.measurement;

public final class y9_2 {
	public static boolean a() {
		return false;
	}
}
