package ir.tapsell.plus;

/**
 * The value a LinkedNode holds.
 */
public final class ReferenceValue {
    public final Object value;

    public ReferenceValue(Object value) {
        this.value = value;
    }
}
