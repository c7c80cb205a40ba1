/*
 * Drawable constant state pairing shared shape state with a RectF. newDrawable builds a
 * RectDrawable, sets this state on it and invalidates it. The copy constructor shares the same
 * RectF object.
 */
package ir.tapsell.plus;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectDrawableState extends ShapeBase {
    public final RectF bounds;

    public RectDrawableState(ShapeState shapeState, RectF bounds) {
        super(shapeState);
        this.bounds = bounds;
    }

    public RectDrawableState(RectDrawableState state) {
        super(state);
        this.bounds = state.bounds;
    }

    @Override
    public final Drawable newDrawable() {
        RectDrawable rectDrawable = new RectDrawable(this);
        rectDrawable.drawableState = this;
        rectDrawable.invalidateSelf();
        return rectDrawable;
    }
}
