package ir.tapsell.plus;

import java.util.AbstractMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A concurrent map that keeps each value in a LinkedNode; MapView is its entry set.
 */
public final class SyncedMap extends AbstractMap {
    public final ConcurrentHashMap data = new ConcurrentHashMap();

    /**
     * Stores the value under the key unless onlyIfAbsent and the key is present; returns the value
     * the key had, or null.
     */
    public final Object putInternal(Object key, Object value, boolean onlyIfAbsent) {
        LinkedNode node = new LinkedNode(key, new ReferenceValue(value));
        LinkedNode prior = (LinkedNode) (onlyIfAbsent ? data.putIfAbsent(key, node) : data.put(key, node));
        return prior == null ? null : prior.getValue();
    }

    @Override
    public final Object get(Object key) {
        LinkedNode node = (LinkedNode) data.get(key);
        return node == null ? null : node.getValue();
    }

    @Override
    public final Object remove(Object key) {
        LinkedNode node = (LinkedNode) data.remove(key);
        return node == null ? null : node.getValue();
    }

    @Override
    public final void clear() {
        data.clear();
    }

    @Override
    public final Set entrySet() {
        return new MapView(this, (byte) 0);
    }
}
