// Stand-in for Play Billing's internal binder proxy of IInAppBillingService (not served): r starts a call's parcel, B1 sends it.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class b0_2 implements i1_2 {
	public final IBinder a;

	public b0_2(IBinder remote) {
		this.a = remote;
	}

	public final Parcel r() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.android.vending.billing.IInAppBillingService");
		return data;
	}

	public final Parcel B1(Parcel data, int code) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			a.transact(code, data, reply, 0);
			reply.readException();
			return reply;
		} finally {
			data.recycle();
		}
	}
}
