package ir.tapsell.plus;

import android.view.animation.Animation;

/**
 * Listener of a question row's expand animation; the row needs nothing done around it.
 */
public final class ExpandAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
