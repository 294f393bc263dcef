/*
 * Pairs a product's details with an offer token cast from the builder; a builder value of another
 * type throws ClassCastException.
 */
package billing;

import builders.ParamsBuilder;

public final class ProductDetailsParams {
	public final ProductDetails productDetails;
	public final String offerToken;

	public ProductDetailsParams(ParamsBuilder builder) {
		this.productDetails = (ProductDetails) builder.productDetails;
		this.offerToken = (String) builder.offerToken;
	}
}
