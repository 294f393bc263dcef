// Stand-in for Play Billing's internal parcel helper (not served): a reads an optional Parcelable.
package com.google.android.gms.internal.play_billing;

import android.os.Parcel;
import android.os.Parcelable;

public final class h2_2 {
	public static final int a = 0;

	public static Object a(Parcel parcel, Parcelable.Creator<?> creator) {
		return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
	}
}
