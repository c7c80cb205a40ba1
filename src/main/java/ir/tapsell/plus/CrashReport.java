package ir.tapsell.plus;

/**
 * A Crashlytics report waiting to be sent, by its id.
 */
public final class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}
