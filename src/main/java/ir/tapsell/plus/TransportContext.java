package ir.tapsell.plus;

import com.google.android.datatransport.Priority;

/**
 * Where transport events go: the backend's name, optional extras and the priority.
 */
public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /**
     * The same backend and extras, at another priority.
     */
    public TransportContext withEventType(Priority priority) {
        return new TransportContext(backendName, extras, priority);
    }
}
