/*
 * Forwards a Result to one of three static MainActivity handlers, chosen by the type byte. 0 goes
 * to the group-order handler, 1 goes to the channel-order handler, and any other value goes to the
 * JSON-order handler. The handler also receives the orders, the AtomicInteger counter and the
 * completion runnable held by this callback.
 */
package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.models.CheckOrder;
import ir.draralix.cafeeitaa.models.Result;

import java.util.concurrent.atomic.AtomicInteger;

public final class CheckOrderCallback implements ResultCallback {
    public final byte type;
    public final CheckOrder.orders orders;
    public final AtomicInteger counter;
    public final Runnable onDone;

    public CheckOrderCallback(CheckOrder.orders orders, AtomicInteger counter, Runnable onDone, byte type) {
        this.type = type;
        this.orders = orders;
        this.counter = counter;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(Result result) {
        switch (this.type) {
            case 0:
                MainActivity.handleGroupOrderResult(this.orders, this.counter, this.onDone, result);
                return;
            case 1:
                MainActivity.handleChannelOrderResult(this.orders, this.counter, this.onDone, result);
                return;
            default:
                MainActivity.handleJsonOrderResult(this.orders, this.counter, this.onDone, result);
        }
    }
}
