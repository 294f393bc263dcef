/*
 * Callback for purchase updates, passing the outcome and the affected Purchase objects.
 */
package billing;

import com.android.billingclient.api.Purchase;
import java.util.List;

public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
