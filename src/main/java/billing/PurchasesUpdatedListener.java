package billing;

import java.util.List;

/**
 * Called when purchases change, with the result and purchases.
 */
public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(BillingResult result, List purchases);
}
