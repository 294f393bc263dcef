package shapes;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import targets.ViewTarget;

/** The hole a showcase cuts around its target: its bounds plus padding, corners rounded by 4 px per kind. */
public final class OutlineShape {
    private final ViewTarget target;
    private final int kind;
    private int padding;

    public OutlineShape(ViewTarget target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /** Adds the hole to path, as seen from a view placed at (originX, originY) in the window. */
    public void addTo(Path path, int originX, int originY) {
        Rect bounds = target.getBounds();
        // Bounds are in window coordinates; subtracting the origin puts them in the view's own.
        // Padding widens every side.
        RectF rect = new RectF(bounds.left - padding - originX, bounds.top - padding - originY,
                bounds.right + padding - originX, bounds.bottom + padding - originY);
        // Corner radius is kind × 4 px: kind 2 gives 8 px, and kind 0 gives square corners.
        path.addRoundRect(rect, kind * 4f, kind * 4f, Path.Direction.CW);
    }
}
