package billing;

import com.google.android.gms.internal.play_billing.m2_2;

import rc.ProductListBuilder;

public final class ProductDetailsResult {
	public final m2_2 products;

	public ProductDetailsResult(ProductListBuilder builder) {
		this.products = (m2_2) builder.productList;
	}

	/**
	 * Throws when the product list is empty.
	 */
	public final String getFirstProductId() {
		ProductItem productItem = ((ProductItem) this.products.get(0));
		return productItem.getProductId();
	}
}
