package ir.tapsell.plus;

/**
 * Profiling manager info, as a Firebase value type declares it (the value is ProfilingManagerInfo).
 */
public abstract class ProfilingManagerInfoBase {
}
