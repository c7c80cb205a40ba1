package ir.tapsell.plus;

/**
 * The session part of Crashlytics' settings.
 */
public final class SessionConfig {
    public final int maxCustomExceptionEvents;

    public SessionConfig(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
