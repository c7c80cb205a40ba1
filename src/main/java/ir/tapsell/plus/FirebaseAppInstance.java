package ir.tapsell.plus;

/**
 * A Firebase app: its name ("[DEFAULT]" for the default app) and its messaging sender id.
 */
public final class FirebaseAppInstance {
    public final String name;
    private final String senderId;

    public FirebaseAppInstance(String name, String senderId) {
        this.name = name;
        this.senderId = senderId;
    }

    /**
     * An app here is never deleted, so this always passes.
     */
    public void checkNotDeleted() {
    }

    public String getSenderId() {
        return senderId;
    }
}
