// Stand-in for Play services measurement's internal map-update function (not served): f gives the map with one value written.
package com.google.android.gms.internal.measurement;

import app.work2.PropertyMap;

public interface c0_2 {
    PropertyMap f(n_2 value);
}
