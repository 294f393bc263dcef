// Stand-in for a Play services measurement internal (not served): called members only, doing nothing.
package com.google.android.gms.internal.measurement;

import android.content.Intent;

public class c1_2 {
    public static void a(Intent intent) {}
}
