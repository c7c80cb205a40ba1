package ir.tapsell.plus;

/**
 * A base that holds its parent.
 */
public abstract class ParentBase {
    public final Object parent;

    protected ParentBase(Object parent) {
        this.parent = parent;
    }
}
