/*
 * A Drawable.ConstantState that wraps another state. Each newDrawable overload asks the wrapped
 * state for a drawable, forwarding resources and theme unchanged, and wraps it in a
 * ScaledDrawableWrapper with the stored scaleX and scaleY.
 */
package ir.tapsell.plus;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.android.material.drawable.ScaledDrawableWrapper;

public final class ScaledDrawableConstantState extends Drawable.ConstantState {

    /**
     * Not final, and the newDrawable overloads use it without a null check.
     */
    public Drawable.ConstantState wrappedState;
    /**
     * Passed unchanged to the ScaledDrawableWrapper constructor. The constructor receives them as
     * width and height.
     */
    public final int scaleX, scaleY;

    public ScaledDrawableConstantState(Drawable.ConstantState constantState, int width, int height) {
        this.wrappedState = constantState;
        this.scaleX = width;
        this.scaleY = height;
    }

    @Override
    public final Drawable newDrawable() {
        Drawable drawable = wrappedState.newDrawable();
        return new ScaledDrawableWrapper(drawable, scaleX, scaleY);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        Drawable drawable = wrappedState.newDrawable(resources);
        return new ScaledDrawableWrapper(drawable, scaleX, scaleY);
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        Drawable drawable = wrappedState.newDrawable(resources, theme);
        return new ScaledDrawableWrapper(drawable, scaleX, scaleY);
    }

    @Override
    public final int getChangingConfigurations() {
        Drawable.ConstantState state = this.wrappedState;
        // With no wrapped state, this reports 0, meaning no configuration changes.
        return state != null ? state.getChangingConfigurations() : 0;
    }
}
