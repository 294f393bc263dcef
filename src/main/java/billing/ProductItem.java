package billing;

public final class ProductItem {

	public final String productId;

	public final String productType;

	/**
	 * Type comes from builder.a and id from builder.b.
	 */
	public ProductItem(com.facebook.d_2 builder) {
		this.productType = builder.a;
		this.productId = builder.b;
	}

	public final String getProductId() {
		return this.productId;
	}
}
