package ir.tapsell.plus;

/**
 * A stored transport event: its row id, its transport context and the event.
 */
public final class EventRecord {
    public final long id;
    public final TransportContext transportContext;
    public final EventMetadata event;

    public EventRecord(long id, TransportContext transportContext, EventMetadata event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
