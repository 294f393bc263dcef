/*
 * Plain holder for one purchase-flow request; OperationQueue.buildParams fills all its fields,
 * copying the SKU list and wrapping the product list.
 */
package billing;

import com.google.android.gms.internal.play_billing.m2_2;

import java.util.ArrayList;

import billingparams.SubscriptionUpdate;

public final class BillingFlowParams {
	public m2_2 productDetailsList;

	public ArrayList skuDetailsList;

	public String obfuscatedAccountId;

	public String obfuscatedProfileId;

	public boolean isVrPurchaseFlow;

	public boolean isOfferPersonalized;

	public SubscriptionUpdate subscriptionUpdateParams;
}
