package ir.tapsell.plus;

/**
 * A listener type that ExtendedListener narrows.
 */
public interface BaseListener {
}
