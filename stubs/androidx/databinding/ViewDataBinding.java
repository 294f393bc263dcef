// Stand-in for the databinding runtime's ViewDataBinding (not served): holds the bound layout's
// root view, which the app reads as `l` (its minified name) or getRoot().
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    public final View l;

    /**
     * bindingComponent and localFieldCount are ignored.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.l = root;
    }

    public View getRoot() {
        return l;
    }
}
