// Adapter for the minified Play Billing class names ShopDialogFragment imports (Play Billing is not
// served): n_2 = ProductDetails, m_2 = SubscriptionOfferDetails. Their member names: app/media/dialog.
package billing

typealias n_2 = ProductDetails

typealias m_2 = SubscriptionOfferDetails
