package ir.tapsell.plus;

import java.util.Iterator;

/**
 * Walks a SyncedMap's nodes: kind 0 yields entries that write through to the map, kind 2 yields
 * keys. remove takes the last node's key out of the map.
 */
public final class MapViewIterator implements Iterator {
    public final SyncedMap map;
    public final byte kind;
    public final Iterator nodes;
    public LinkedNode current;

    public MapViewIterator(SyncedMap map, byte kind) {
        this.map = map;
        this.kind = kind;
        this.nodes = map.data.values().iterator();
    }

    @Override
    public final boolean hasNext() {
        return nodes.hasNext();
    }

    @Override
    public final Object next() {
        current = (LinkedNode) nodes.next();
        return kind == 0 ? new WriteThroughEntry(map, current) : current.key;
    }

    @Override
    public final void remove() {
        if (current == null) {
            throw new IllegalStateException();
        }
        map.remove(current.key);
        current = null;
    }
}
