package ir.tapsell.plus;

/**
 * What PoolFactory makes for the pool.
 */
public final class PoolEntry {
}
