package ir.tapsell.plus;

/**
 * Crashlytics' bridge to the analytics connector, which this app does not have.
 */
public final class AnalyticsBridge {
}
