// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams.Builder (not served).
package builders;

public final class ParamsBuilder {
	public Object productDetails;
	public Object offerToken;
}
