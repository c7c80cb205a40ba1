package ir.tapsell.plus;

/**
 * Takes the media browser service's callbacks for one client (MediaBrowserCompat's own
 * CallbackHandler, package-private in AndroidX media).
 */
public final class BrowserCallbackHandler {
    public final MediaBrowserBackend client;

    public BrowserCallbackHandler(MediaBrowserBackend client) {
        this.client = client;
    }
}
