package ir.tapsell.plus;

/**
 * Holds one change event for the provider that wraps it.
 */
public final class EventHolder {
    public final Object event;

    public EventHolder(Object event) {
        this.event = event;
    }
}
