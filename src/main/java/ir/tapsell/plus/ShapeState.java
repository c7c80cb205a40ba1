package ir.tapsell.plus;

/**
 * A shape drawable state that a RectDrawableState is made from.
 */
public abstract class ShapeState extends RectDrawable.State {
    public ShapeState(ShapeState state) {
        super(state);
    }
}
