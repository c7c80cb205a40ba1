package ir.tapsell.plus;

/**
 * The transport runtime's metrics of the whole store.
 */
public final class LazyHolder {
    public final PoolConfig storageMetrics;

    public LazyHolder(PoolConfig storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
