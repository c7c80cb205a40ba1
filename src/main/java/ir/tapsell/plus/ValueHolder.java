/*
 * Adds access to a held value, as an Object, on top of ValueHolderBase.
 */
package ir.tapsell.plus;

public interface ValueHolder extends ValueHolderBase {
    Object getValue();
}
