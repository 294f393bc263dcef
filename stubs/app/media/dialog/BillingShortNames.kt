// Adapter for the minified Play Billing member names ShopDialogFragment reads (Play Billing is not
// served): ProductDetails h = subscription offers, a() = one-time offer; SubscriptionOfferDetails
// d = pricing phases, d.a = their list; PricingPhase a/b/d = formattedPrice/priceAmountMicros/
// billingPeriod; OneTimePurchaseOfferDetails a = formattedPrice.
package app.media.dialog

import billing.OneTimePurchaseOfferDetails
import billing.PricingPhase
import billing.ProductDetails
import billing.SubscriptionOfferDetails
import v2.PricingPhases

val ProductDetails.h: List<SubscriptionOfferDetails>? get() = subscriptionOfferDetails

fun ProductDetails.a(): OneTimePurchaseOfferDetails? = oneTimePurchaseOfferDetails

val SubscriptionOfferDetails.d: PricingPhases get() = pricingPhases

val PricingPhases.a: List<PricingPhase> get() = pricingPhaseList

val PricingPhase.a: String get() = formattedPrice

val PricingPhase.b: Long get() = priceAmountMicros

val PricingPhase.d: String get() = billingPeriod

val OneTimePurchaseOfferDetails.a: String get() = formattedPrice
