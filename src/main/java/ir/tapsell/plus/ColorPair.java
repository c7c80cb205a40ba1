package ir.tapsell.plus;

/**
 * The result of a fade mode: start and end alpha, and whether the end view is drawn on top.
 */
public final class ColorPair {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public ColorPair(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }
}
