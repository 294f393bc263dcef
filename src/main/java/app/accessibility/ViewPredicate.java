/*
 * Single-method check that returns true when the given view matches.
 */
package app.accessibility;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);
}
