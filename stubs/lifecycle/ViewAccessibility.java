// Stand-in for AndroidX core's ViewCompat accessibility setter under the name TouchExplorationListener uses.
package lifecycle;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewAccessibility {
    public static void setImportantForAccessibility(View view, int mode) {
        ViewCompat.setImportantForAccessibility(view, mode);
    }
}
