/*
 * Unboxes each emitted value, which must be a non-null Boolean, and stores nothing.
 */
package app.ui;

import androidx.lifecycle.Observer;

public final class LanguageNativeAdObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        ((Boolean) obj).booleanValue();
        int i = SelectLanguageFragment.DEFAULT_POSITION;
    }
}
