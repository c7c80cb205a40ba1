/*
 * Holds an int counter and a ReentrantLock in one object, with no methods of its own.
 */
package ir.tapsell.plus;

import java.util.concurrent.locks.ReentrantLock;

public final class CountLock {
    public int count;
    public final ReentrantLock lock = new ReentrantLock();
}
