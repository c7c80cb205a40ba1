package ir.tapsell.plus;

import ir.draralix.cafeeitaa.models.CheckOrder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs when the main screen has checked every order of a CheckOrder: sends the results to the
 * server on the main thread, once however often it runs (DeferredTask kind 15).
 */
public final class CheckedOrdersSubmitter implements Runnable {
    public final AtomicBoolean lock;
    public final OrdersToCheckCallback holder;
    public final CheckOrder checkOrder;

    public CheckedOrdersSubmitter(AtomicBoolean lock, OrdersToCheckCallback holder, CheckOrder checkOrder) {
        this.lock = lock;
        this.holder = holder;
        this.checkOrder = checkOrder;
    }

    @Override
    public void run() {
        new DeferredTask(holder, lock, checkOrder, (byte) 15).run();
    }
}
