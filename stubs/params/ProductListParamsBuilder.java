// Stand-in for Play Billing's QueryProductDetailsParams.Builder (not served).
package params;

import com.google.android.gms.internal.play_billing.m2_2;

import java.util.List;

public final class ProductListParamsBuilder {
	public m2_2 productList;

	public ProductListParamsBuilder setProductList(List productList) {
		this.productList = m2_2.w(productList);
		return this;
	}
}
