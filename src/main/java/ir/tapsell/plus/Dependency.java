/*
 * Pairs a CountDownLatch with an optional Subscriber as a value type: two instances are equal when
 * their latches are equal and their subscribers are equal or both null.
 */
package ir.tapsell.plus;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;

public final class Dependency {
    public final CountDownLatch latch;
    /**
     * Mutable and starts null; because it feeds equals and hashCode, changing it while the object
     * sits in a hash set or map leaves it filed under a stale hash.
     */
    public Subscriber subscriber;

    public Dependency(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Dependency) && this.latch.equals(((Dependency) obj).latch)) {
            return Intrinsics.areEqual(this.subscriber, ((Dependency) obj).subscriber);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With a null subscriber the hash is just latch.hashCode() * 31, since null adds 0.
        int hashCode = this.latch.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(latch=" + this.latch + ", subscriber=" + this.subscriber + ')';
    }
}
