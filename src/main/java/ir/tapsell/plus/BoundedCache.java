package ir.tapsell.plus;

/**
 * Jackson's bounded cache: its map starts with initialEntries room and holds up to maxEntries.
 */
public final class BoundedCache {
    public final int maxEntries;
    public final SyncedMap map = new SyncedMap();

    public BoundedCache(int initialEntries, int maxEntries) {
        this.maxEntries = maxEntries;
    }
}
