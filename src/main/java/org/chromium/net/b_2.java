/*
 * Plays one of two roles, depending on which constructor was used. Built with a File, it opens a
 * read channel on that file; built with no arguments, it holds an accelerate-decelerate
 * interpolator and runs alpha fades on views.
 */
package org.chromium.net;

import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;

import actions.ClickListener;
import animation.AnimationStrategy;
import animation.AnimatorCallbackListener;
import animation.FadeTarget;
import listeners.AnimationCallback;

public final class b_2 implements d_2, AnimationStrategy {
    public final Object a;

    public b_2() {
        this.a = new AccelerateDecelerateInterpolator();
    }

    @Override
    public final FileChannel a() throws FileNotFoundException {
        // Needs the File constructor; on an interpolator-backed instance the cast throws
        // ClassCastException.
        return new FileInputStream((File) this.a).getChannel();
    }

    @Override
    public final void fadeIn(FadeTarget fadeTarget, Point point, long j, AnimationCallback callback) {
        // Animates alpha from 0 to 1 over j milliseconds.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(fadeTarget, "alpha", new float[]{0.0f, 1.0f});
        ofFloat.setDuration(j).addListener(new AnimatorCallbackListener(callback, 2));
        ofFloat.start();
    }

    @Override
    public final void fadeOut(View view, Point point, long j, ClickListener clickListener) {
        // With one target value, alpha animates from the view's current value down to 0.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f});
        ofFloat.setDuration(j).addListener(new AnimatorCallbackListener(clickListener, 3));
        ofFloat.start();
    }

    public b_2(File file) {
        this.a = file;
    }
}
