package billing;

import java.util.List;

/**
 * Called with the query result and the purchases found.
 */
public interface QueryPurchasesResponseListener {
	void onQueryPurchasesResponse(BillingResult result, List purchases);
}
