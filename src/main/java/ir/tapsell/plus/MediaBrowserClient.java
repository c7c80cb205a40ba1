/*
 * Client side of a framework MediaBrowser connection. The constructor prepares the connection
 * extras, links the supplied connection callback back to this client and then creates the
 * MediaBrowser. The token, binder and messenger fields start null and the subscriptions map starts
 * empty.
 */
package ir.tapsell.plus;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.collection.ArrayMap;

public class MediaBrowserClient implements MediaBrowserBackend {
    public final MediaBrowser mediaBrowser;
    public MediaSessionCompat.Token sessionToken;
    public final BrowserCallbackHandler callbackHandler = new BrowserCallbackHandler(this);
    public final Context context;
    public LocalBroadcaster serviceBinder;
    public Messenger callbacksMessenger;
    public final Bundle connectionExtras;
    public final ArrayMap subscriptions = new ArrayMap<>();

    public MediaBrowserClient(Context context, ComponentName children, BrowserConnectionCallback options) {
        this.context = context;
        // Sent with the connection: client version 1 and this process's id.
        this.connectionExtras = new Bundle();
        this.connectionExtras.putInt("extra_client_version", 1);
        this.connectionExtras.putInt("extra_calling_pid", android.os.Process.myPid());
        // Done before the browser is built, so the callback handed to it is already bound to this
        // client.
        options.setInternalConnectionCallback(this);
        this.mediaBrowser = new MediaBrowser(context, children, options.mConnectionCallbackFwk, this.connectionExtras);
    }
}
