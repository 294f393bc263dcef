// Reads Material's BottomSheetBehavior.viewRef (served, package-private), the field the minified build names U.
package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;

public final class BottomSheetViews {
    public static WeakReference viewRef(BottomSheetBehavior behavior) {
        return behavior.viewRef;
    }
}
