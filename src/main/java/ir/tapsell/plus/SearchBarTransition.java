/*
 * Three animators of equal duration play together: one moves the bounds rectangle from the bar to
 * the target, one fades in the target's children, and one slides endChildren horizontally.
 * duration, startIndex and animatorListener must be set before buildAnimation is called, since
 * each call reads their current values.
 */
package ir.tapsell.plus;

import android.animation.AnimatorSet;
import android.animation.RectEvaluator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.MultiViewUpdateListener;
import com.google.android.material.internal.ReversableAnimatedValueInterpolator;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the animation between the search bar and the target view. reverse flips every interpolator
 * through ReversableAnimatedValueInterpolator.of.
 */
public final class SearchBarTransition {
    public final ArrayList endChildren;
    public AnimatorUpdateHandler animatorListener;
    /**
     * Length in milliseconds for each of the three animators; being a short, it cannot exceed
     * 32767.
     */
    public short duration;
    public final SearchBar searchBar;
    /**
     * Passed to ViewUtils.calculateRectFromBounds for the search bar's start rectangle, while the
     * target always uses 0.
     */
    public int startIndex;
    public final ArrayList startChildren;
    public final View targetView;

    public SearchBarTransition(SearchBar searchBar, View view) {
        this.searchBar = searchBar;
        this.targetView = view;
        startChildren = new ArrayList();
        endChildren = new ArrayList();
    }

    public final AnimatorSet buildAnimation(boolean reverse) {
        AnimatorSet animatorSet = new AnimatorSet();
        View view = this.searchBar;
        Rect startBounds = ViewUtils.calculateRectFromBounds(view, this.startIndex);
        View view2 = this.targetView;
        Rect endBounds = ViewUtils.calculateRectFromBounds(view2, 0);
        // This copy of the start bounds is the reusable Rect that RectEvaluator writes into on
        // every frame, and the mode-2 handler receives the same object, so it reads the current
        // bounds.
        Rect rect = new Rect(startBounds);
        ValueAnimator boundsAnimator = ValueAnimator.ofObject(new RectEvaluator(rect), startBounds, endBounds);
        boundsAnimator.addUpdateListener(new AnimatorUpdateHandler(this, rect, (byte) 2));
        AnimatorUpdateHandler listener = this.animatorListener;
        if (listener != null) {
            // The optional external listener is added after the internal handler, so on each frame
            // it runs after the handler has seen the updated rectangle.
            boundsAnimator.addUpdateListener(listener);
        }
        boundsAnimator.setDuration(this.duration);
        TimeInterpolator fastOutSlowIn = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
        boundsAnimator.setInterpolator(ReversableAnimatedValueInterpolator.of(reverse, fastOutSlowIn));
        List children = ViewUtils.getChildren(view2);
        MultiViewUpdateListener childUpdater = MultiViewUpdateListener.alphaListener(children);
        // Children of the target fade from alpha 0 to 1 on a linear curve, which runs backwards
        // when reverse is true.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeAnimator.addUpdateListener(childUpdater);
        fadeAnimator.setDuration(this.duration);
        fadeAnimator.setInterpolator(ReversableAnimatedValueInterpolator.of(reverse, AnimationUtils.LINEAR_INTERPOLATOR));
        // The slide starts at the left-edge gap plus the right-edge gap; for example, target left
        // 40 with bar left 16 and bar right 300 with target right 280 gives 24 + 20 = 44 pixels,
        // animated to 0.
        int left = view2.getLeft() - view.getLeft();
        ArrayList arrayList = this.endChildren;
        float right = view.getRight() - view2.getRight();
        MultiViewUpdateListener endUpdater = MultiViewUpdateListener.translationXListener(arrayList);
        ValueAnimator shiftAnimator = ValueAnimator.ofFloat(left + right, 0.0f);
        shiftAnimator.addUpdateListener(endUpdater);
        shiftAnimator.setDuration(this.duration);
        shiftAnimator.setInterpolator(ReversableAnimatedValueInterpolator.of(reverse, fastOutSlowIn));
        // Because all three animators start together and share one duration, reverse plays the
        // whole morph backwards in step.
        animatorSet.playTogether(boundsAnimator, fadeAnimator, shiftAnimator);
        return animatorSet;
    }
}
