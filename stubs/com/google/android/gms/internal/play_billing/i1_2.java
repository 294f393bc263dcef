// Stand-in for Play Billing's internal IInAppBillingService interface (not served).
package com.google.android.gms.internal.play_billing;

public interface i1_2 {
}
