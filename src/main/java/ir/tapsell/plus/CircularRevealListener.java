/*
 * Animator listener for a circular-reveal widget whose behaviour is chosen by kind. Kind 0 builds
 * the reveal cache when the animation starts and destroys it when the animation ends. Any other
 * kind leaves the start to the adapter and, at the end, widens the reveal radius to
 * Float.MAX_VALUE so the whole view is shown.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

public final class CircularRevealListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget view;
    /**
     * 0 selects cache handling; every other value selects the radius reset at the end.
     */
    public final byte kind;

    public CircularRevealListener(CircularRevealWidget view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                view.destroyCircularRevealCache();
                break;
            default:
                RevealInfo info = view.getRevealInfo();
                // The widget's current info is edited and handed back through setRevealInfo. A
                // radius of Float.MAX_VALUE is larger than any view, so nothing is clipped once
                // the animation is over.
                info.radius = Float.MAX_VALUE;
                view.setRevealInfo(info);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0:
                view.buildCircularRevealCache();
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
