package ir.tapsell.plus;

/**
 * Where transport events go: the backend's name, optional extras and the priority.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final PriorityValue priority;

    public TransportContext(String backendName, byte[] extras, PriorityValue priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
