/*
 * Gives each thread its own starting value chosen by kind: a new Random for 0, Boolean.FALSE for 1
 * and 0L for any other kind.
 */
package ir.tapsell.plus;

import java.util.Random;

public final class TaggedThreadLocal extends ThreadLocal {
    public final byte kind;

    public TaggedThreadLocal(byte b) {
        this.kind = b;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            case 1:
                return Boolean.FALSE;
            default:
                return 0L;
        }
    }
}
