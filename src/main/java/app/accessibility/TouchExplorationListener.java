/*
 * Changes whether a session's view is important for accessibility as touch exploration turns on or
 * off. It does this only for sessions whose text view takes no typed input.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import java.util.WeakHashMap;

import lifecycle.ViewAccessibility;
import lifecycle.ViewRegistry;

import callbacks.CallbackAdapter;

import session.SessionConfig;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final CallbackHost host;

    public TouchExplorationListener(CallbackHost callbackHost) {
        this.host = callbackHost;
    }

    /**
     * Equality and hash follow the host, so two listeners wrapping one host match in any map or
     * set.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchExplorationListener)) {
            return false;
        }
        return this.host.equals(((TouchExplorationListener) obj).host);
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        // The host must be a CallbackAdapter whose target is a SessionConfig, or the casts throw.
        SessionConfig sessionConfig = (SessionConfig) ((CallbackAdapter) this.host).target;
        TextView textView = sessionConfig.textView;
        if (textView != null && textView.getInputType() == 0) {
            // Input type 0 is InputType.TYPE_NULL; 2 and 1 are View's
            // IMPORTANT_FOR_ACCESSIBILITY_NO and _YES, so turning exploration on marks the view
            // not important.
            int mode = z ? 2 : 1;
            // Reading the field makes sure the registry class is initialised.
            WeakHashMap views = ViewRegistry.views;
            ViewAccessibility.setImportantForAccessibility(sessionConfig.view, mode);
        }
    }
}
