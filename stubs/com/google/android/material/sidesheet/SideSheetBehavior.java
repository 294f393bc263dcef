// Stand-in for Material's SideSheetBehavior (not in the served Material 1.2.1): the sheet's view reference p.
package com.google.android.material.sidesheet;

import java.lang.ref.WeakReference;

public class SideSheetBehavior {
    public WeakReference p;
}
