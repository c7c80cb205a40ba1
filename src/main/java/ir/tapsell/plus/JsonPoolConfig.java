/*
 * Reads the pool size once, during class initialization. A missing or non-numeric property, or any
 * Throwable while reading it, falls back to 2 * 1024 * 1024 = 2,097,152.
 */
package ir.tapsell.plus;

import kotlin.Result;
import kotlin.text.StringsKt;

/**
 * Size of the pool for reusable buffers, overridable through the
 * "kotlinx.serialization.json.pool.size" system property.
 */
public abstract class JsonPoolConfig {


    public static final int POOL_SIZE;

    static {
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            parsed = StringsKt.toIntOrNull(property);
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        Integer size = (Integer) (parsed instanceof Result.Failure ? null : parsed);
        POOL_SIZE = size != null ? size.intValue() : 2 * 1024 * 1024;
    }
}
