package ir.tapsell.plus;

import android.content.Context;

/**
 * One request to the app's backend as its transport (MultiTypeHelper.performRequest) sends it: a
 * POST of body to url with the app's headers, the account's token as X-Token. Its answer reaches
 * the callback that listenerHolder holds through RunnableTask (type 0).
 */
public final class HttpRequest {
    public final Owner owner;
    public final String url;
    public final String body;
    /** X-Token: the account's token, or null for no account. */
    public final String token;
    /** X-SG: the account's user id where the request names one, else null. */
    public final String sgHeader;
    /** X-ST: the transport always sends it; the app puts nothing of its own in it. */
    public final String stHeader = "";
    public final RetryPolicy retryPolicy;
    /** Guards the read of listenerHolder. */
    public final Object lock = new Object();
    /** first: the BackendRequest request, second: its endpoint, third: its callback (ApiCallback). */
    public TransportTaskRunner listenerHolder;

    public HttpRequest(Context context, String url, String body, String token, String userId, int timeout, TransportTaskRunner listenerHolder) {
        this.owner = new Owner(context);
        this.url = url;
        this.body = body;
        this.token = token;
        this.sgHeader = userId;
        this.retryPolicy = new RetryPolicy(timeout);
        this.listenerHolder = listenerHolder;
    }

    /**
     * The request is in no queue, so delivering and finishing it release nothing, and its
     * markers are not kept.
     */
    public void markDelivered() {
    }

    /**
     * The answer did not come (no connection, or not a JSON answer): the callback fails with
     * "server_connection".
     */
    public void deliverError() {
        TransportTaskRunner listener;
        synchronized (lock) {
            listener = listenerHolder;
        }
        ((ApiCallback) listener.third).onFail("server_connection");
    }

    public void addMarker(String marker) {
    }

    public void finish(String marker) {
    }

    /** The screen the request was sent from. */
    public static final class Owner {
        public final Context context;

        Owner(Context context) {
            this.context = context;
        }
    }

    /** How long the request waits to connect and for its answer, in milliseconds. */
    public static final class RetryPolicy {
        public final int timeout;

        RetryPolicy(int timeout) {
            this.timeout = timeout;
        }
    }
}
