package ir.tapsell.plus;

/**
 * Where ElapsedMark counts from: System.nanoTime() when this class was first used.
 */
public final class ClockOrigin {
    public static final long startNanos = System.nanoTime();

    private ClockOrigin() {
    }
}
