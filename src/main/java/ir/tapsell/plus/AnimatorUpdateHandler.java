package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.material.internal.ViewUtils;

/**
 * An update listener of a SearchBarTransition. Kind 2 moves the target view to the bounds the
 * animation has reached.
 */
public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final SearchBarTransition transition;
    public final Rect bounds;
    public final byte kind;

    public AnimatorUpdateHandler(SearchBarTransition transition, Rect bounds, byte kind) {
        this.transition = transition;
        this.bounds = bounds;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2:
                ViewUtils.setBoundsFromRect(transition.targetView, bounds);
                return;
            default:
                return;
        }
    }
}
