package ir.tapsell.plus;

/** What the lucky wheel reports its result to (SpinResultCallback). */
public interface WheelResultHandler {
}
