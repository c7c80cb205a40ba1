package ir.tapsell.plus;

/**
 * How many events were dropped for one reason.
 */
public final class LogEventDropped {
    public final long eventsDroppedCount;
    public final EventDropReason reason;

    public LogEventDropped(long eventsDroppedCount, EventDropReason reason) {
        this.eventsDroppedCount = eventsDroppedCount;
        this.reason = reason;
    }
}
