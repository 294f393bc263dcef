// Stand-in for Play services measurement's property-map operation (not served): f returns the map with one value set.
package com.google.android.gms.internal.measurement;

import app.work2.PropertyMap;

public interface c0_2 {
    PropertyMap f(n_2 value);
}
