package ir.tapsell.plus;

/**
 * The event store's size on disk and its limit, in bytes.
 */
public final class PoolConfig {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public PoolConfig(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
