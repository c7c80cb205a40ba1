package ir.tapsell.plus;

/**
 * A mark of ClockSource: nanoseconds since ClockOrigin.startNanos.
 */
public final class ElapsedMark {
    public final long nanos;

    public ElapsedMark(long nanos) {
        this.nanos = nanos;
    }
}
