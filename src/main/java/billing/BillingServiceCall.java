/*
 * Marshals its stored arguments plus the app's package name into a Parcel and sends them to the
 * service held by BillingClientImpl as one binder transaction with code 8. It then returns the
 * Bundle read from the reply.
 */
package billing;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.b0_2;
import com.google.android.gms.internal.play_billing.h2_2;
import com.google.android.gms.internal.play_billing.i1_2;

import java.util.concurrent.Callable;

public final class BillingServiceCall implements Callable {
	public final BillingClientImpl service;
	public final int apiVersion;
	public final String type;
	public final String extraParam;
	public final Bundle extras;

	public BillingServiceCall(
			BillingClientImpl service,
			int apiVersion,
			String type,
			String productType,
			BillingFlowParams flowParams,
			Bundle extras) {
		this.service = service;
		this.apiVersion = apiVersion;
		this.type = type;
		this.extraParam = productType;
		this.extras = extras;
	}

	@Override
	public final Object call() throws RemoteException {
		BillingClientImpl service = this.service;

		int apiVersion = this.apiVersion;
		String type = this.type;
		String extraParam = this.extraParam;
		Bundle extras = this.extras;
		i1_2 iBillingService = service.billingService;
		String packageName = service.context.getPackageName();

		b0_2 serviceProxy = (b0_2) iBillingService;
		Parcel parcel1 = serviceProxy.r();
		// The write order must match the order in which the remote side reads its fields;
		// reordering shifts every value.
		parcel1.writeInt(apiVersion);
		parcel1.writeString(packageName);
		parcel1.writeString(type);
		parcel1.writeString(extraParam);
		parcel1.writeString(null);
		int i = h2_2.a;
		// The 1 marks a present Parcelable ahead of its contents, per the AIDL convention; extras
		// must be non-null or writeToParcel throws.
		parcel1.writeInt(1);
		extras.writeToParcel(parcel1, /* flags= */ 0);
		Parcel parcel2 = serviceProxy.B1(parcel1, 8);
		Bundle result = (Bundle) h2_2.a(parcel2, Bundle.CREATOR);
		// Recycled only after the Bundle is read, since a recycled Parcel may be reused.
		parcel2.recycle();

		return result;
	}
}
