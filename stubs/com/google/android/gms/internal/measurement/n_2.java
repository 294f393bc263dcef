// Stand-in for Play services measurement's value type (not served).
package com.google.android.gms.internal.measurement;

public class n_2 {
}
