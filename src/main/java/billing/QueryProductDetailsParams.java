/*
 * Holds the product list taken from its builder and exposes the first item's id and type; both
 * getters read index 0, so the list must hold at least one ProductItem.
 */
package billing;

import com.google.android.gms.internal.play_billing.m2_2;

import params.ProductListParamsBuilder;

public final class QueryProductDetailsParams {
	public final m2_2 products;

	public QueryProductDetailsParams(ProductListParamsBuilder builder) {
		this.products = (m2_2) builder.productList;
	}

	public final String getFirstProductId() {
		ProductItem productItem = ((ProductItem) this.products.get(0));
		return productItem.getProductId();
	}

	/** All products of one query share a type: the first one's. */
	public final String getProductType() {
		return ((ProductItem) this.products.get(0)).productType;
	}
}
