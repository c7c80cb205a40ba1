package ir.tapsell.plus;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * An indeterminate progress animation, as its end listener sees it: the drawable it animates and
 * the callback told when it ends.
 */
public abstract class AnimatorDelegate {
    public Animatable2Compat.AnimationCallback animationCallback;
    public Drawable target;

    public abstract void finishAnimation();
}
