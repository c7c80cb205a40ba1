/*
 * One shared instance; every iterator it returns has no elements.
 */
package ir.tapsell.plus;

import java.util.Collections;
import java.util.Iterator;

/**
 * An Iterable with no elements.
 */
public enum EmptyIterable implements Iterable {
    INSTANCE;

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
