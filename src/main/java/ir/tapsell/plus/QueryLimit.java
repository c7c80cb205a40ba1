package ir.tapsell.plus;

/**
 * Limits of the transport runtime's event store: its size on disk and the largest payload kept in
 * one row.
 */
public final class QueryLimit {
    public static final QueryLimit DEFAULT = new QueryLimit(10485760L, 81920);

    public final long maxStorageBytes;
    public final int maxBlobBytesPerRow;
    /** How many events one load reads at most (the runtime's default). */
    public final int limit = 200;

    public QueryLimit(long maxStorageBytes, int maxBlobBytesPerRow) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytesPerRow = maxBlobBytesPerRow;
    }
}
