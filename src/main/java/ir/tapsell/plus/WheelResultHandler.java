package ir.tapsell.plus;

/** What the lucky wheel reports its result to (s90). */
public interface WheelResultHandler {
}
