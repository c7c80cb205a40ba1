package ir.tapsell.plus;

/**
 * Schedules the upload of a transport context's stored events.
 */
public interface EventScheduler {
    void schedule(TransportContext transportContext, int attempt, boolean force);
}
