/*
 * A ParentBase whose parent is always null; subclasses get that without passing it themselves.
 */
package ir.tapsell.plus;

public abstract class NullParentBase extends ParentBase {
    protected NullParentBase() {
        super(null);
    }
}
