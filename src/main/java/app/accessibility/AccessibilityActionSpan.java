/*
 * Clickable text span that, when tapped, asks a node provider to perform one accessibility action,
 * passing the span's ID in a bundle.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityActionSpan extends ClickableSpan {
    public final int action;
    public final NodeProviderHolder provider;
    public final int virtualViewId;

    /**
     * Argument order differs from field order: the first int is the span ID and the third is the
     * action.
     */
    public AccessibilityActionSpan(int i, NodeProviderHolder nodeProviderHolder, int i2) {
        this.virtualViewId = i;
        this.provider = nodeProviderHolder;
        this.action = i2;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.virtualViewId);
        this.provider.nodeProvider.performAction(this.action, bundle);
    }
}
