package ir.tapsell.plus;

/**
 * The transport runtime's scheduler of events: the store it writes them to and the scheduler of
 * their upload.
 */
public final class EventStoreOwner {
    public final Object store;
    public final EventScheduler scheduler;

    public EventStoreOwner(EventStore store, EventScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
