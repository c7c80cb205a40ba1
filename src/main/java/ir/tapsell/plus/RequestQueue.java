package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;
import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the state of a Volley-style request queue: a cache queue and a network queue of
 * prioritized requests, a sequence counter, the set of in-flight requests, listener lists, and
 * four network dispatcher slots. Responses go through an ExecutorDelivery on the main looper's
 * handler, so callbacks run on the UI thread.
 */
public final class RequestQueue {
    public CacheDispatcher dispatcher;
    /**
     * Source of increasing numbers given to requests as they are added.
     */
    public final AtomicInteger sequence;
    public final HashSet currentRequests;
    public final PriorityBlockingQueue networkQueue;
    public final PriorityBlockingQueue cacheQueue;
    public final ArrayList requestListeners;
    public final ArrayList eventListeners;
    public final Cache cache;
    public final Network network;
    /**
     * Four slots, left null until dispatchers are created and started elsewhere.
     */
    public final NetworkDispatcher[] dispatchers;
    public final ExecutorDelivery delivery;

    public RequestQueue(Cache cache, Network network) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorDelivery delivery = new ExecutorDelivery(handler);
        this.sequence = new AtomicInteger();
        this.currentRequests = new HashSet();
        this.networkQueue = new PriorityBlockingQueue();
        this.cacheQueue = new PriorityBlockingQueue();
        this.requestListeners = new ArrayList();
        this.eventListeners = new ArrayList();
        this.cache = cache;
        this.network = network;
        this.dispatchers = new NetworkDispatcher[4];
        this.delivery = delivery;
    }

    /**
     * Holds the eventListeners lock and looks only at the first entry; an empty list returns
     * normally, a null first entry throws NullPointerException.
     */
    public final void checkListeners() {
        synchronized (this.eventListeners) {
            Iterator it = this.eventListeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                // Any registered listener fails the type check.
                throw new ClassCastException();
            }
        }
    }
}
