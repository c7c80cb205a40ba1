package ir.tapsell.plus;

/**
 * The shape drawable state a RectDrawableState builds on: a copy of the state it is given.
 */
public abstract class ShapeBase extends ShapeState {
    public ShapeBase(ShapeState state) {
        super(state);
    }
}
