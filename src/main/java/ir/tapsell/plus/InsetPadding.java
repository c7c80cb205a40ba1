package ir.tapsell.plus;

/**
 * A view's relative padding, start and end instead of left and right.
 */
public final class InsetPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
