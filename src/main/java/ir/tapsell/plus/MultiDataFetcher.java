/*
 * Glide DataFetcher that tries a list of fetchers in order and acts as the callback for each of
 * them. A non-null result goes straight to the outer callback. A null result or a failure moves on
 * to the next fetcher. After the last fetcher fails, all collected exceptions are reported in one
 * GlideException. The exception list is borrowed from a pool in loadData and returned in cleanup,
 * and both cancel and cleanup are forwarded to every fetcher in the list.
 */
package ir.tapsell.plus;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.util.Preconditions;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MultiDataFetcher implements DataFetcher, DataFetcher.DataCallback {
    public final ArrayList fetchers;
    public final Pools.Pool pool;
    public int currentIndex;
    public Priority priority;
    public DataFetcher.DataCallback callback;
    public List exceptions;
    public boolean isCancelled;

    public MultiDataFetcher(ArrayList fetchers, Pools.Pool pool) {
        this.pool = pool;
        // An empty list is rejected because getDataClass and getDataSource both read the first
        // fetcher.
        if (fetchers.isEmpty()) {
            ErrorReporter.throwIllegalArgument("Must not be empty.");
            throw null;
        }
        this.fetchers = fetchers;
        this.currentIndex = 0;
    }

    @Override
    public final Class getDataClass() {
        // The first fetcher's data class stands for all of them.
        return ((DataFetcher) this.fetchers.get(0)).getDataClass();
    }

    @Override
    public final void cleanup() {
        List list = this.exceptions;
        if (list != null) {
            this.pool.release(list);
        }
        this.exceptions = null;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cleanup();
        }
    }

    @Override
    public final void onLoadFailed(Exception exc) {
        List list = this.exceptions;
        // The exception list exists only after loadData has run, so a failure reported before that
        // stops at this check.
        Preconditions.checkNotNull(list, "Argument must not be null");
        list.add(exc);
        tryNextFetcher();
    }

    @Override
    public final void cancel() {
        this.isCancelled = true;
        Iterator it = this.fetchers.iterator();
        while (it.hasNext()) {
            ((DataFetcher) it.next()).cancel();
        }
    }

    @Override
    public final DataSource getDataSource() {
        return ((DataFetcher) this.fetchers.get(0)).getDataSource();
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        this.priority = priority;
        this.callback = dataCallback;
        // Takes an exception list from the pool, then starts the fetcher at currentIndex with this
        // object as its callback. Its results therefore come back through onDataReady and
        // onLoadFailed.
        this.exceptions = (List) this.pool.acquire();
        ((DataFetcher) this.fetchers.get(this.currentIndex)).loadData(priority, this);
        // Cancellation is checked again after starting, so a cancel that arrived during the load
        // also reaches the newly started fetcher.
        if (this.isCancelled) {
            cancel();
        }
    }

    @Override
    public final void onDataReady(Object obj) {
        if (obj != null) {
            this.callback.onDataReady(obj);
        } else {
            tryNextFetcher();
        }
    }

    public final void tryNextFetcher() {
        // After cancel, neither another attempt nor a final failure is reported.
        if (!this.isCancelled) {
            // Example with three fetchers: a failure at index 0 moves to index 1, and a failure
            // there moves to index 2. A failure at index 2, the last one, reports the
            // GlideException.
            if (this.currentIndex < this.fetchers.size() - 1) {
                this.currentIndex++;
                loadData(this.priority, this.callback);
                return;
            }
            Preconditions.checkNotNull(this.exceptions);
            // The exceptions are copied into a new list before being handed on, because the pooled
            // list is released in cleanup.
            this.callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList(this.exceptions)));
        }
    }
}
