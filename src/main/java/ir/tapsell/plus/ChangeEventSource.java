package ir.tapsell.plus;

/**
 * A source that hands out the one change event it was made with.
 */
public final class ChangeEventSource {
    public final ChangeEvent event;

    public ChangeEventSource(ChangeEvent event) {
        this.event = event;
    }
}
