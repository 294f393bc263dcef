// Stand-in for the showcase overlay library's animation factory interface (not served): how a showcase fades in and out.
package animation;

import android.graphics.Point;
import android.view.View;

import actions.ClickListener;
import listeners.AnimationCallback;

public interface AnimationStrategy {
    void fadeIn(FadeTarget target, Point point, long duration, AnimationCallback callback);

    void fadeOut(View view, Point point, long duration, ClickListener listener);
}
