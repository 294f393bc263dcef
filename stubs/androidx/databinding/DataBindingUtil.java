// Stand-in for the databinding runtime's DataBindingUtil (not served): inflates a layout and binds
// it with the app's DataBinderMapperImpl; a layout that no mapper knows gets a plain binding of
// its root view.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;
    private static boolean mapperLoaded;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the last child that the inflate added, whereas the library binds every added
        // child (a merge layout can add several) and skips this lookup when parent is null.
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(null, content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        DataBinderMapper m = mapper();
        ViewDataBinding binding = m == null ? null : m.getDataBinder(bindingComponent, root, layoutId);
        if (binding == null) binding = new ViewDataBinding(bindingComponent, root, 0) {};
        return (T) binding;
    }

    private static synchronized DataBinderMapper mapper() {
        if (!mapperLoaded) {
            mapperLoaded = true;
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                mapper = null;
            }
        }
        return mapper;
    }
}
