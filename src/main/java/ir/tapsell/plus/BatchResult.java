package ir.tapsell.plus;

import java.util.List;

/**
 * The transport runtime's client metrics: the time window, the dropped counts per log source, the
 * store's metrics and the app's id.
 */
public final class BatchResult {
    public final LongPair window;
    public final List logSourceMetrics;
    public final LazyHolder globalMetrics;
    public final String appNamespace;

    public BatchResult(LongPair window, List logSourceMetrics, LazyHolder globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }
}
