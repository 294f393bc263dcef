// Stand-in for Play Billing's QueryPurchasesParams (not served): the product type whose purchases are asked for.
package query;

public final class PurchaseQueryParams {
	public String productType;

	public PurchaseQueryParams(int unused, int unused2) {}
}
