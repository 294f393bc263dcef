package animation;

import android.graphics.Point;
import android.view.View;

import actions.ClickListener;
import listeners.AnimationCallback;

/** How the showcase overlay appears and goes away. */
public interface AnimationStrategy {
    /**
     * Implementations report the end of the fade through the given callback.
     */
    void fadeIn(FadeTarget fadeTarget, Point point, long duration, AnimationCallback callback);

    void fadeOut(View view, Point point, long duration, ClickListener clickListener);
}
