package ir.tapsell.plus;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.transformation.ExpandableBehavior;

/**
 * One-shot pre-draw hook that reapplies the expanded state once layout has run.
 */
public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final ExpandableLayout expandable;
    public final View view;
    public final int expectedState;

    public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableLayout expandableLayout) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expectedState = i;
        this.expandable = expandableLayout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.view;
        // Removes itself first so it fires only once.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // Skipped if the behavior's state changed after this listener was registered.
        if (expandableBehavior.currentState == this.expectedState) {
            ExpandableLayout expandableLayout = this.expandable;
            expandableBehavior.onExpandedStateChange((View) expandableLayout, view, expandableLayout.isExpanded(), false);
        }
        // Returning false cancels the current draw pass.
        return false;
    }
}
