package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Crashlytics' count of the on-demand reports dropped since one was last sent.
 */
public final class ReportCounter {
    public final Object count = new AtomicInteger();
}
