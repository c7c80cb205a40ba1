/*
 * Walks an array once from index 0 and is both the Iterator and an Iterable that returns itself,
 * so its iteration can be consumed only once.
 */
package ir.tapsell.plus;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, Iterable {
    public final Object[] items;
    public int index = 0;

    public ArrayIterator(Object[] objArr) {
        this.items = objArr;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.items.length;
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    @Override
    public final Object next() {
        int i = this.index;
        Object[] objArr = this.items;
        if (i < objArr.length) {
            this.index = i + 1;
            return objArr[i];
        }
        // Past the end, StateGuard.noSuchElement is called; the null return follows only if that
        // call returns.
        StateGuard.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
