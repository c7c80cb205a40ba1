/*
 * A one-shot pre-draw hook that re-applies an expandable widget's state to a dependent view once
 * layout has run. On the first pre-draw it unregisters itself and reads the behavior's private
 * current state by reflection. Only if that state still matches the one captured at construction
 * does it push the widget's isExpanded value through the behavior's protected
 * onExpandedStateChange, with animation off. It returns false, which cancels that one drawing
 * pass.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.expandable.ExpandableWidget;
import com.google.android.material.transformation.ExpandableBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ExpandPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final ExpandableWidget expandable;
    public final View view;
    /**
     * The behavior's state when this listener was created; if the state has changed by the first
     * pre-draw, the callback does nothing.
     */
    public final int expectedState;

    public ExpandPreDrawListener(ExpandableBehavior expandableBehavior, View view, int i, ExpandableWidget expandableLayout) {
        this.behavior = expandableBehavior;
        this.view = view;
        this.expectedState = i;
        this.expandable = expandableLayout;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        View view = this.view;
        // Removed before anything else, so the listener runs at most once, even if the reflective
        // calls below throw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        if (currentState(expandableBehavior) == this.expectedState) {
            ExpandableWidget expandableLayout = this.expandable;
            // The widget is passed as the dependency view, so an ExpandableWidget that is not a
            // View throws ClassCastException here.
            onExpandedStateChange(expandableBehavior, (View) expandableLayout, view, expandableLayout.isExpanded());
        }
        return false;
    }

    /**
     * The behavior's state, which ExpandableBehavior keeps private to itself and its own pre-draw
     * listener.
     */
    private static int currentState(ExpandableBehavior behavior) {
        try {
            Field field = ExpandableBehavior.class.getDeclaredField("currentState");
            field.setAccessible(true);
            return field.getInt(behavior);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a renamed field or denied access, surfaces as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Applies the expanded state without animation through the behavior's protected hook.
     */
    private static void onExpandedStateChange(ExpandableBehavior behavior, View dependency, View child, boolean expanded) {
        try {
            // Looks up the overload by its exact parameter types (dependency, child, expanded,
            // animated), so a signature change in the library fails here rather than at compile
            // time.
            Method method = ExpandableBehavior.class.getDeclaredMethod("onExpandedStateChange", View.class, View.class,
                    boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(behavior, dependency, child, expanded, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
