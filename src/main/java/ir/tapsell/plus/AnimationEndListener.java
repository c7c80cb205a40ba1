/*
 * Forwards an Animator's end event to the wrapped AnimatorDelegate. It finishes the delegate, then
 * passes the delegate's target to its animationCallback if one is set.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Animation listener for onEnd events
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimatorDelegate drawable;
    public AnimationEndListener(AnimatorDelegate avd) {
        this.drawable = avd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // This runs before the callback, so the callback sees the delegate already finished.
        drawable.finishAnimation();

        // emit 'onAnimationEnd' event to end-user if it exists
        Animatable2Compat.AnimationCallback animationCallback = drawable.animationCallback;
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(drawable.target);
        }
    }
}
