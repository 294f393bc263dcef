// Stand-in for a Play Billing internal (the library is not served): called members only; i joins strings into a builder.
package com.google.android.gms.internal.play_billing;

public class y0_2 {
    public static void t(Object value) {}

    public static String i(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
