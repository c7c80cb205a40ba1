/*
 * Set view over a SyncedMap, acting as the entry set when kind is 0 and as the key set for any
 * other kind. Lookups and size read the map's backing data field directly. Clear and remove go
 * through the SyncedMap itself. Iteration uses MapViewIterator with mode 0 for entries and mode 2
 * for keys. The map and sourceMap fields hold the same SyncedMap.
 */
package ir.tapsell.plus;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapView extends AbstractSet {
    /**
     * Only 0 selects entry behaviour; toArray uses its shortcut only for kind 1, so kinds above 1
     * act as key views without it.
     */
    public final byte kind;
    public final SyncedMap map;
    public final SyncedMap sourceMap;

    public MapView(SyncedMap syncedMap, byte b) {
        this.kind = b;
        this.sourceMap = syncedMap;
        this.map = syncedMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // Entry views reject add outright; key views fall to AbstractCollection.add, which
                // throws UnsupportedOperationException as well.
                throw new UnsupportedOperationException("ConcurrentLinkedHashMap does not allow add to be called on entrySet()");
            default:
                return super.add(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry counts as present only if its key maps to a node whose current value
                // equals the entry's value; for example, (k, 5) is absent while k maps to 6.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    LinkedNode linkedNode = (LinkedNode) this.map.data.get(entry.getKey());
                    return linkedNode != null && linkedNode.getValue().equals(entry.getValue());
                }
                return false;
            default:
                // Key views test the key directly against the backing data map.
                return this.sourceMap.data.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new MapViewIterator(this.sourceMap, (byte) 0);
            default:
                return new MapViewIterator(this.sourceMap, (byte) 2);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // Passes both the key and the value to the map's two-argument remove, so the
                    // outcome can depend on the current value.
                    return this.map.remove(entry.getKey(), entry.getValue());
                }
                return false;
            default:
                // Reports success only when the map's remove returns a non-null previous value.
                return this.map.remove(obj) != null;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the size of the same backing data map.
                return this.map.data.size();
            default:
                return this.map.data.size();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public Object[] toArray() {
        switch (this.kind) {
            case 1:
                // Kind 1 copies keys straight from the data map's keySet, and the cast requires
                // data to be an AbstractMap; other kinds use AbstractCollection's iterator-based
                // copy.
                return ((AbstractMap) this.map.data).keySet().toArray();
            default:
                return super.toArray();
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 1:
                return ((AbstractMap) this.map.data).keySet().toArray(objArr);
            default:
                return super.toArray(objArr);
        }
    }
}
