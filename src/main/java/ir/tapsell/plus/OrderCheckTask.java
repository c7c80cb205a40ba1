package ir.tapsell.plus;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.models.CheckOrder;

/**
 * Run on the main thread once the main screen has checked a CheckOrder's orders (DeferredTask kind
 * 15): kind 4 sends the results to the server.
 */
public final class OrderCheckTask implements Runnable {
    public final OrdersToCheckCallback holder;
    public final CheckOrder checkOrder;
    public final byte kind;

    public OrderCheckTask(OrdersToCheckCallback holder, CheckOrder checkOrder, byte kind) {
        this.holder = holder;
        this.checkOrder = checkOrder;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity main = (MainActivity) holder.activity;
        MainActivity.submitCheckedOrders(main, checkOrder.getOrderType(), checkOrder.getOrders());
    }
}
