package ir.tapsell.plus;

/**
 * The signal of a crash report, as Crashlytics' value type declares it (the value is SignalRecord).
 */
public abstract class SignalInfo {
}
