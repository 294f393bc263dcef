// Stand-in for the showcase overlay library's animator listener (not served): kind 2 reports the start to an AnimationCallback, kind 3 the end to a ClickListener.
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import actions.ClickListener;
import listeners.AnimationCallback;

public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    private final Object listener;
    private final int kind;

    public AnimatorCallbackListener(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 2) {
            ((AnimationCallback) listener).onAnimationStart();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 3) {
            ((ClickListener) listener).onAnimationEnd();
        }
    }
}
