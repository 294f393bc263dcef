// Stand-in for the databinding runtime's DataBinderMapper (not served): makes the binding class
// of a layout. The app's mapper is androidx.databinding.DataBinderMapperImpl, as the databinding
// compiler would name it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
