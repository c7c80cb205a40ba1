/*
 * Pairs a log source name with its raw, untyped list of dropped-event counts, storing the list
 * reference as passed.
 */
package ir.tapsell.plus;

import java.util.List;

/**
 * The dropped-event counts of one log source.
 */
public final class LogEventDroppedBatch {
    public static final int defaultCount = 0;

    public final String logSource;
    public final List logEventDropped;

    public LogEventDroppedBatch(String logSource, List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
