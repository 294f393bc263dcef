// Stand-in for a Play Billing internal (the library is not served): called members only, doing nothing.
package com.google.android.gms.internal.play_billing;

public class y0_2 {
    public static void t(Object value) {}
}
