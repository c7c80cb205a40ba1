/*
 * Map entry snapshot whose setValue writes the new value back to the owning SyncedMap before
 * updating its own copy.
 */
package ir.tapsell.plus;

import java.util.AbstractMap;

public final class WriteThroughEntry extends AbstractMap.SimpleEntry {
    public final SyncedMap owner;

    public WriteThroughEntry(SyncedMap owner, LinkedNode linkedNode) {
        super(linkedNode.key, linkedNode.getValue());
        this.owner = owner;
    }

    @Override
    public final Object setValue(Object obj) {
        Object key = getKey();
        this.owner.putInternal(key, obj, false);
        return super.setValue(obj);
    }
}
