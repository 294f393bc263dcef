// Stand-in for Play Billing's ProductDetailsResult (billing-ktx, not served): a product query's result and details.
package billing;

import java.util.List;

public final class ProductDetailsResult {
	public final BillingResult billingResult;
	public final List<ProductDetails> productDetailsList;

	public ProductDetailsResult(BillingResult billingResult, List productDetailsList) {
		this.billingResult = billingResult;
		this.productDetailsList = productDetailsList;
	}
}
