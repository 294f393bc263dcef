// Stand-in for androidx.core's AccessibilityNodeInfoCompat: wraps the platform node that a clickable span acts on.
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeProviderHolder {
    public final AccessibilityNodeInfo nodeProvider;

    public NodeProviderHolder(AccessibilityNodeInfo nodeProvider) {
        this.nodeProvider = nodeProvider;
    }
}
