package ir.tapsell.plus;

/**
 * A monotonic time source (Kotlin's TimeSource): marks the time now.
 */
public interface ClockSource {
    ElapsedMark markNow();
}
