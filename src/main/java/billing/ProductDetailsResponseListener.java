/*
 * Callback receiving a query's BillingResult and its list of product details.
 */
package billing;

import java.util.List;

public interface ProductDetailsResponseListener {
	void onProductDetailsResponse(BillingResult result, List productDetailsList);
}
