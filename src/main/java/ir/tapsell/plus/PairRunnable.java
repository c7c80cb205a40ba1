package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.models.OrderResult;

/**
 * Work posted to the main thread with two values. Kind 5: the orders-checked message (b) shown on
 * the main screen of the answer a (SettingsCache).
 */
public final class PairRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final byte kind;

    public PairRunnable(Object a, Object b, byte kind) {
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((MainActivity) ((SettingsCache) a).target).Toast(((OrderResult) b).getMessage());
        }
    }
}
