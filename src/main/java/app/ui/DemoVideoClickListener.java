package app.ui;

import android.view.View;

import ui.HomeFragment;

/**
 * A click changes no state; it only reads HomeFragment.TAB_POSITION.
 */
public final class DemoVideoClickListener implements View.OnClickListener {
    /**
     * The clicked view is ignored, so every click behaves the same.
     */
    @Override
    public final void onClick(View view) {
        int r = HomeFragment.TAB_POSITION;
    }
}
