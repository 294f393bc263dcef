package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import actions.ClickListener;
import listeners.AnimationCallback;

/** Ends a showcase fade: kind 2 tells the fade-in callback, any other kind the fade-out one. */
public final class AnimatorCallbackListener extends AnimatorListenerAdapter {
    private final Object callback;
    private final int kind;

    public AnimatorCallbackListener(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The callback must match the kind: a kind-2 listener given a ClickListener, or another
        // kind given an AnimationCallback, throws ClassCastException.
        if (kind == 2) {
            ((AnimationCallback) callback).onAnimationEnd();
        } else {
            ((ClickListener) callback).onClick();
        }
    }
}
