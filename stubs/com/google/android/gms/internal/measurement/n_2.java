// Stand-in for Play services measurement's internal value type (not served): a value stored in a PropertyMap.
package com.google.android.gms.internal.measurement;

public class n_2 {
}
