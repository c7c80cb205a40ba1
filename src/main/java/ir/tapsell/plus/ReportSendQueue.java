package ir.tapsell.plus;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Crashlytics' queue of reports sent on demand: at most ratePerMinute a minute, backing off by
 * backoffBase to the power of the steps taken.
 */
public abstract class ReportSendQueue {
    public final double ratePerMinute;
    public final double backoffBase;
    public final ReportCounter attemptTracker = new ReportCounter();

    protected ReportSendQueue(double ratePerMinute, double backoffBase) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
    }

    /**
     * Sends the report and completes the source with it once it is sent.
     */
    public abstract void sendReport(CrashReport report, TaskCompletionSource completion);

    public abstract int stepCount();
}
