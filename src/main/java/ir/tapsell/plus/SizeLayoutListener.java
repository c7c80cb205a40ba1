package ir.tapsell.plus;

/**
 * The layout listener ViewSizeResolver keeps while it waits for a size.
 */
public final class SizeLayoutListener {
}
