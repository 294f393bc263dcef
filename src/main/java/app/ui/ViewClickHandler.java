package app.ui;

import android.view.View;

/**
 * A click changes no state; it only reads HomeFragment.NO_VALUE.
 */
public final class ViewClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int r = HomeFragment.NO_VALUE;
    }
}
