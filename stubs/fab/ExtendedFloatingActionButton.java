// Stand-in for Material's ExtendedFloatingActionButton of releases newer than the served 1.2.1: the collapsed (A) and expanded (z) sizes and the set height (H) its size strategies read.
package fab;

import android.content.Context;

public class ExtendedFloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {
    public int A;
    public int z;
    public int H = -1;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }
}
