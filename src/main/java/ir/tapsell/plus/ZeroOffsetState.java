/*
 * Progress state that starts at progress zero when constructed.
 */
package ir.tapsell.plus;

public final class ZeroOffsetState extends ProgressStateBase {
    public ZeroOffsetState() {
        setProgress(0.0f);
    }
}
