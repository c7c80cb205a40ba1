package ir.tapsell.plus;

/**
 * A profiling trigger, as a Firebase value type declares it (the value is ProfilingTriggerValue).
 */
public abstract class ProfilingTrigger {
}
