/*
 * Holds two final long values, first and second, set once.
 */
package ir.tapsell.plus;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
