package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.models.OrderResult;

/**
 * Work posted to the main thread with two values. Kind 5: the orders-checked message (payload)
 * shown on the main screen held by target (a SettingsCache).
 */
public final class PairRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final byte kind;

    public PairRunnable(Object target, Object payload, byte kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((MainActivity) ((SettingsCache) target).target).Toast(((OrderResult) payload).getMessage());
        }
    }
}
