/*
 * Gson parses the backend's JSON order list into the page's order list, then the page either shows
 * its first order or falls back to showReload. A failure picks its message by the error string.
 */
package ir.tapsell.plus;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.models.Orders;

import java.util.List;

/**
 * The order queue's answer for one GetCoinPage: a list of orders becomes the page's queue and the
 * first is shown; an empty list or a failure leaves the reload button.
 */
public final class OrderQueueCallback implements ApiCallback {
    public final GetCoinPage page;

    public OrderQueueCallback(GetCoinPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(String payload) {
        // Answers that arrive after the page has left its activity are ignored.
        if (!page.isAdded()) return;
        List<Orders> orders = new Gson().fromJson(payload, new TypeToken<List<Orders>>() {}.getType());
        // Clears before adding so a reload replaces the queue; a payload that parses to null
        // leaves it empty and takes the reload path.
        GetCoinPage.getOrders(page).clear();
        if (orders != null) GetCoinPage.getOrders(page).addAll(orders);
        if (GetCoinPage.getOrders(page).isEmpty()) {
            showReload();
            page.Toast("سفارشی جهت نمایش یافت نشد!");
        } else {
            GetCoinPage.showOrder(page);
        }
    }

    @Override
    public void onFail(String error) {
        if (!page.isAdded()) return;
        showReload();
        // login_required offers signing in again through a DispatchingClickListener of kind 9;
        // day_limit also marks the page's day limit before its text is shown as it came.
        if (error.equals("login_required")) {
            page.PopUpDialog(page.getString(R.string.error), page.getString(R.string.login_required), null, page.getString(R.string.re_login), page.getString(R.string.close), new DispatchingClickListener(this, (byte) 9), null, false);
        } else if (error.equals("server_connection")) {
            page.Toast(page.getString(R.string.server_error));
        } else {
            if (error.equals("day_limit")) GetCoinPage.setDayLimit(page);
            page.Toast(error);
        }
    }

    /**
     * Called on an empty result and on every failure: clears the queue, re-enables the page's
     * buttons and shows the reload layout.
     */
    private void showReload() {
        GetCoinPage.getOrders(page).clear();
        GetCoinPage.enableButtonsFromPage(page);
        GetCoinPage.getReloadLyt(page).setVisibility(View.VISIBLE);
    }
}
