package layout;

import android.view.ViewTreeObserver;

import showcase.ShowcaseView;

/** Redraws the showcase when the layout changes, so the hole follows its target. */
public final class GlobalLayoutUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ShowcaseView showcase;

    public GlobalLayoutUpdater(ShowcaseView showcase) {
        this.showcase = showcase;
    }

    @Override
    public void onGlobalLayout() {
        // invalidate only schedules a redraw; the next draw reads the target's new position.
        showcase.invalidate();
    }
}
