/*
 * A doubly linked node with a fixed key whose atomically swappable content is a ReferenceValue;
 * getValue unwraps the current one.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicReference;

public final class LinkedNode extends AtomicReference {
    public final Object key;
    public LinkedNode next;
    public LinkedNode prev;

    public LinkedNode(Object key, ReferenceValue referenceValue) {
        super(referenceValue);
        this.key = key;
    }

    public final Object getValue() {
        return ((ReferenceValue) get()).value;
    }
}
