package ir.tapsell.plus;

/**
 * A hook of a Firebase encoder; ProfilingEncoderHook marks its profiling variant.
 */
public interface EncoderHookBase {
}
