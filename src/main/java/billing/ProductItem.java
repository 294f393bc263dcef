package billing;

public final class ProductItem {

	public final String productId;

	public final String productType;

	/**
	 * Id comes from builder.a and type from builder.b.
	 */
	public ProductItem(com.facebook.d_2 builder) {
		this.productId = builder.a;
		this.productType = builder.b;
	}

	public final String getProductId() {
		return this.productId;
	}
}
