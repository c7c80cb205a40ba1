package ir.tapsell.plus;

import android.media.browse.MediaBrowser;

/**
 * A media browser's connection callback: the framework callback it hands to the framework browser,
 * and the client it reports to (the members MediaBrowserCompat.ConnectionCallback keeps
 * package-private).
 */
public class BrowserConnectionCallback {
    public final MediaBrowser.ConnectionCallback mConnectionCallbackFwk = new MediaBrowser.ConnectionCallback();
    public MediaBrowserBackend internalConnectionCallback;

    public void setInternalConnectionCallback(MediaBrowserBackend internalConnectionCallback) {
        this.internalConnectionCallback = internalConnectionCallback;
    }
}
