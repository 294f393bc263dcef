// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (not served), under the name the code uses.
package com.facebook;

import billing.ProductItem;

public final class d_2 {
	/** Product id. */
	public String a;
	/** Product type, "inapp" or "subs". */
	public String b;

	public ProductItem a() {
		return new ProductItem(this);
	}
}
