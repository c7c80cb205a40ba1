package ir.tapsell.plus;

import java.util.Objects;

/**
 * The key of a cached serializer: the type (a JavaType or a class) and whether it is typed.
 */
public final class CacheKey {
    public final Object type;
    public final boolean typed;

    public CacheKey(Object type, boolean typed) {
        this.type = type;
        this.typed = typed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheKey && ((CacheKey) other).typed == typed && Objects.equals(((CacheKey) other).type, type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type) * 31 + (typed ? 1 : 0);
    }
}
