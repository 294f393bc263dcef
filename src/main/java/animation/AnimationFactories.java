/*
 * Fades a view's alpha in or out with a linear interpolator over the given duration. Each fade
 * starts at once and reports its end through AnimatorCallbackListener, with the caller's callback.
 */
package animation;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.animation.LinearInterpolator;

import actions.ClickListener;
import listeners.AnimationCallback;

/** The showcase's default fades (kind 5): linear alpha fades of the overlay. */
public final class AnimationFactories implements AnimationStrategy {
    public final int kind;

    public AnimationFactories(int kind) {
        this.kind = kind;
    }

    @Override
    public void fadeIn(FadeTarget fadeTarget, Point point, long duration, AnimationCallback callback) {
        // Starting from 0 makes the target fully transparent first, whatever its current alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fadeTarget, "alpha", 0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        // The caller's AnimationCallback goes to the listener with kind 2.
        animator.setDuration(duration).addListener(new AnimatorCallbackListener(callback, 2));
        animator.start();
    }

    @Override
    public void fadeOut(View view, Point point, long duration, ClickListener clickListener) {
        // Only the end value is given, so the fade starts from the view's current alpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f);
        animator.setInterpolator(new LinearInterpolator());
        // The ClickListener goes to the listener with kind 3.
        animator.setDuration(duration).addListener(new AnimatorCallbackListener(clickListener, 3));
        animator.start();
    }
}
