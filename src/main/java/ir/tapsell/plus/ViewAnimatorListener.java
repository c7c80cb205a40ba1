package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Sets a view property to a final value when an animation ends, so the view rests at that value.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final byte kind;
    public final View view;
    public final float amount;

    public ViewAnimatorListener(View view, float amount, byte kind) {
        this.kind = kind;
        this.view = view;
        this.amount = amount;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Kinds 0 and 1 both set alpha, 2 sets translationX, and any other value sets
        // translationY.
        switch (kind) {
            case 0:
                view.setAlpha(amount);
                break;
            case 1:
                view.setAlpha(amount);
                break;
            case 2:
                view.setTranslationX(amount);
                break;
            default:
                view.setTranslationY(amount);
        }
    }
}
