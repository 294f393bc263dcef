/*
 * Callback for a purchases query, passing its BillingResult and the purchases found.
 */
package billing;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface QueryPurchasesResponseListener {
	void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
