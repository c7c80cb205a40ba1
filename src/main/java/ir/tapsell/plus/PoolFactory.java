/*
 * Creates a fresh PoolEntry on every call, for a Glide FactoryPools pool.
 */
package ir.tapsell.plus;

import com.bumptech.glide.util.pool.FactoryPools;

public final class PoolFactory implements FactoryPools.Factory {
    @Override
    public final Object create() {
        return new PoolEntry();
    }
}
