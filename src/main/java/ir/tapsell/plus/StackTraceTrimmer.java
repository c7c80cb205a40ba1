package ir.tapsell.plus;

/**
 * Crashlytics' stack trace trimming strategy: returns the frames to keep of a trace.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trimFrames(StackTraceElement[] frames);
}
