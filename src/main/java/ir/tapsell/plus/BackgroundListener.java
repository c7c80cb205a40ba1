package ir.tapsell.plus;

/**
 * One of a Firebase app's own background-state listeners: the app it belongs to.
 */
public final class BackgroundListener {
    public final FirebaseAppInstance app;

    public BackgroundListener(FirebaseAppInstance app) {
        this.app = app;
    }
}
