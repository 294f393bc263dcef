// Stands for AndroidX ViewCompat.postOnAnimation (served) under another name.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewPoster {
    public static void postOnAnimation(View view, Runnable runnable) {
        ViewCompat.postOnAnimation(view, runnable);
    }
}
