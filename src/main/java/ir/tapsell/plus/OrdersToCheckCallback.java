package ir.tapsell.plus;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.models.CheckOrder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Backend answers. Kind 11: the orders the main screen must check; once every order is checked
 * the results go back to the server (CheckedOrdersSubmitter). A failed request checks nothing.
 */
public final class OrdersToCheckCallback implements ApiCallback {
    public final Object activity;
    public final byte kind;

    public OrdersToCheckCallback(Object activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String payload) {
        switch (kind) {
            default:
                CheckOrder checkOrder = new Gson().fromJson(payload, CheckOrder.class);
                MainActivity.runOrderCheck((MainActivity) activity, checkOrder.getOrderType(), checkOrder.getOrders(),
                        new CheckedOrdersSubmitter(new AtomicBoolean(false), this, checkOrder));
        }
    }

    @Override
    public void onFail(String message) {
    }
}
