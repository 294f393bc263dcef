/*
 * Wraps a view and reads its window position on every call, so bounds and centre follow the view
 * if it moves.
 */
package targets;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** The view a showcase highlights, in window coordinates. */
public final class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public Point getPoint() {
        Rect bounds = getBounds();
        // centerX and centerY round halves down; for example, left 0 and right 5 give 2.
        return new Point(bounds.centerX(), bounds.centerY());
    }
}
