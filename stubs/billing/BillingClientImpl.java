// Stand-in for Play Billing's BillingClientImpl (not served): the fields its internal calls read (f/billingService the service, e/context the app).
package billing;

import android.content.Context;

import com.google.android.gms.internal.play_billing.i1_2;

public class BillingClientImpl {
	/** The library version sent with each call. */
	public String b = "";
	public Context e;
	public i1_2 f;
	public Context context;
	public i1_2 billingService;
	/** Whether the service takes extra params, the newer API, pending purchases, pending subscriptions. */
	public boolean k;
	public boolean p;
	public boolean q;
	public boolean r;
}
