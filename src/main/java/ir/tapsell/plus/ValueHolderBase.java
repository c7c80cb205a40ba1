package ir.tapsell.plus;

/**
 * The type that ValueHolder adds its value getter to.
 */
public interface ValueHolderBase {
}
