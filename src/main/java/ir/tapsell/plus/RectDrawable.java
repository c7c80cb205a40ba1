package ir.tapsell.plus;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * The shape drawable that RectDrawableState makes; it keeps the state it was made from.
 */
public final class RectDrawable extends MaterialShapeDrawable {
    public RectDrawableState drawableState;

    public RectDrawable(RectDrawableState state) {
        super(state);
        this.drawableState = state;
    }

    /**
     * Material's shape drawable state, which Material opens only to its drawables, for the states
     * of ir.tapsell.plus to build on.
     */
    public static class State extends MaterialShapeDrawableState {
        public State(State state) {
            super(state);
        }
    }
}
