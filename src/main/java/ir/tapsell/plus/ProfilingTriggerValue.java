package ir.tapsell.plus;

/**
 * A profiling trigger's value: its trigger code.
 */
public final class ProfilingTriggerValue extends ProfilingTrigger {
    public int trigger;
}
