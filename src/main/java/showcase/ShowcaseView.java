/*
 * A full-size overlay that paints maskColor over the window with a hole cut by its OutlineShape,
 * and adds itself to the activity's decor view. The static apply helpers and setters fill its
 * fields before show(). show posts the reveal after delayInMillis. hide marks it dismissed, drops
 * layoutListener and, when animating, fades out before removing itself. The touch handler decides
 * whether a touch dismisses it and whether it reaches the target.
 */
package showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.all.social.video.downloader.R;

import java.util.List;

import animation.AnimationStrategy;
import animation.FadeTarget;
import layout.GlobalLayoutUpdater;
import shapes.OutlineShape;
import targets.ViewTarget;

/**
 * A one-time overlay that dims the screen, leaves a hole around its target and shows a title, a
 * detail and a dismiss button. Home shows it on the download button during the first-open
 * tutorial; its fields are set by the caller before show().
 */
public class ShowcaseView extends FrameLayout implements View.OnTouchListener, View.OnClickListener, FadeTarget {
    public int shapePadding;
    public boolean dismissOnTouch;
    public boolean dismissOnTargetTouch;
    public boolean targetTouchable;
    public boolean shouldAnimate;
    public boolean alternateAnimation;
    public long fadeDuration;
    public long delayInMillis;
    public int bottomMargin;
    /**
     * Set by hide(); a reveal still waiting in show() checks it and does nothing once it is set.
     */
    public boolean dismissed;
    public boolean renderOverNav;
    public List<Object> listeners;
    public GlobalLayoutUpdater layoutListener;
    public int maskColor;
    public View contentBox;
    public TextView titleView;
    public TextView contentView;
    public TextView dismissView;
    public TextView skipView;

    private ViewTarget target;
    private OutlineShape shape;
    private AnimationStrategy animationFactory;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShowcaseView(Context context) {
        super(context);
    }

    public static void applyDelay(ShowcaseView view, int delay) {
        view.delayInMillis = delay;
    }

    public static void applyFadeDuration(ShowcaseView view, int fadeDuration) {
        view.fadeDuration = fadeDuration;
    }

    /**
     * All four text views must already be set; a null one throws.
     */
    public static void applyContentStyle(ShowcaseView view) {
        view.titleView.setTextColor(Color.WHITE);
        view.contentView.setTextColor(Color.WHITE);
        view.dismissView.setTextColor(Color.WHITE);
        view.skipView.setTextColor(Color.WHITE);
    }

    public static void applyMaskColor(ShowcaseView view, int color) {
        view.maskColor = color;
    }

    public static void applyTitle(ShowcaseView view) {
        view.titleView.setText(R.string.showcase_title);
    }

    public static void applyDetail(ShowcaseView view) {
        view.contentView.setText(R.string.showcase_detail);
    }

    public static void applyDismiss(ShowcaseView view) {
        view.dismissView.setText(R.string.showcase_dismiss);
        view.skipView.setText(R.string.showcase_skip);
    }

    public ViewTarget getTarget() {
        return target;
    }

    public void setTarget(ViewTarget target) {
        this.target = target;
    }

    public OutlineShape getShape() {
        return shape;
    }

    public void setShape(OutlineShape shape) {
        this.shape = shape;
    }

    public AnimationStrategy getAnimationFactory() {
        return animationFactory;
    }

    public void setAnimationFactory(AnimationStrategy animationFactory) {
        this.animationFactory = animationFactory;
    }

    /** Adds the overlay over the activity's content after delayInMillis, fading in if shouldAnimate. */
    public void show(Activity activity) {
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is added at once, but the reveal waits delayInMillis on the main looper, so a
        // hide() before then keeps it from being revealed.
        handler.postDelayed(() -> {
            if (dismissed) return;
            setVisibility(VISIBLE);
            if (shouldAnimate) {
                // With shouldAnimate set, animationFactory and target must both be non-null. The
                // fade starts from the target's centre, and its completion callback does nothing.
                animationFactory.fadeIn(this, target.getPoint(), fadeDuration, () -> { });
            }
        }, delayInMillis);
    }

    /** Takes the overlay away, fading out if shouldAnimate. */
    public void hide() {
        dismissed = true;
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Only a visible overlay fades out. Otherwise it is removed at once, and a faded one is
        // removed when fadeOut finishes.
        if (shouldAnimate && getVisibility() == VISIBLE) {
            animationFactory.fadeOut(this, target.getPoint(), fadeDuration, this::removeFromParent);
        } else {
            removeFromParent();
        }
    }

    private void removeFromParent() {
        // The parent check makes a second removal, such as from a repeated hide(), do nothing.
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path mask = new Path();
        // EVEN_ODD treats the area covered by both the full rectangle and the shape as outside, so
        // the shape becomes a hole in the mask.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape != null && target != null) {
            int[] origin = new int[2];
            // Target bounds are in window coordinates, and this view's own window position lets
            // addTo shift them into local ones. For example, a target at (100, 300) under an
            // overlay at (0, 60) gives a hole starting at (100 - padding, 240 - padding).
            getLocationInWindow(origin);
            shape.addTo(mask, origin[0], origin[1]);
        }
        paint.setColor(maskColor);
        canvas.drawPath(mask, paint);
        // Children are drawn after the mask, so they sit on top of it.
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Even after hiding, the touch is still checked below to decide whether it passes through.
        if (dismissOnTouch) hide();
        // A touch on the target passes through only when the target is touchable.
        if (targetTouchable && target != null
                && target.getBounds().contains((int) event.getRawX(), (int) event.getRawY())) {
            if (dismissOnTargetTouch) hide();
            // false leaves the event unconsumed so the target beneath can take it; true swallows
            // every other touch.
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any view that uses this as its click listener hides the overlay.
        hide();
    }
}
