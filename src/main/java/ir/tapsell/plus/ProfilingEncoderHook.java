/*
 * A marker interface that extends EncoderHookBase and adds no members.
 */
package ir.tapsell.plus;

public interface ProfilingEncoderHook extends EncoderHookBase {
}
