/*
 * Handles the server reply to a coin-collect request on a GetCoinPage order. A failure re-enables
 * the page's buttons and picks a popup by error code; in the day-limit case the page is also
 * marked as limited. A success prunes orders the reply lists as closed and parses the reply into
 * OrderResult. When success is "true" it also plays the coin animation, stores the returned user
 * and logs the event. Every success that gets past the attachment check refreshes the coin count
 * in MainActivity and moves to the next order.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.cafeeita.R;

import ir.draralix.cafeeitaa.MainActivity;
import ir.draralix.cafeeitaa.fragments.GetCoinPage;
import ir.draralix.cafeeitaa.models.OrderResult;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GetCoinPageCallback implements ApiCallback {
    public final String success;
    public final String type;
    public final GetCoinPage page;

    public GetCoinPageCallback(GetCoinPage page, String success, String type) {
        this.success = success;
        this.type = type;
        this.page = page;
    }

    @Override
    public final void onFail(String error) {
        // Re-enabled before the error is inspected, so the buttons work again whatever the failure
        // was. A detached fragment has no context for the strings below, so the error is dropped.
        GetCoinPage.enableButtonsFromPage(page);
        if (!page.isAdded() || page.getActivity() == null) {
            return;
        }
        if (error.equals("login_required")) {
            page.PopUpDialog(page.getString(R.string.error), page.getString(R.string.login_required), null, page.getString(R.string.re_login), page.getString(R.string.close), new DispatchingClickListener(this, (byte) 9), null, false);
        } else if (error.equals("server_connection")) {
            // The retry listener gets the same success and type values, so the retried request
            // matches this one.
            page.PopUpDialog(page.getString(R.string.error), page.getString(R.string.server_error), null, page.getString(R.string.retry), page.getString(R.string.close), new RetryClickListener(this, success, type, (byte) 2), null, true);
        } else if (error.equals("day_limit")) {
            // The limit is recorded on the page before the popup opens, so it holds whether or not
            // the user dismisses the popup.
            GetCoinPage.setDayLimit(page);
            page.PopUpDialog("محدودیت روزانه!", "کاربر گرامی به دلیل محدودیت های ایتا سرور به صورت خودکار مانع محدود شدن پیج شما خواهد شد.\n لطفا پس از 24 ساعت مجدد جهت سکه گیری اقدام نمایید.", null, page.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, false);
        } else {
            page.Toast(error);
        }
    }

    @Override
    public final void onSuccess(String jsonString) {
        // Later steps need the hosting activity and its context, so a reply that reaches a
        // detached fragment is ignored.
        if (!page.isAdded() || page.getActivity() == null) {
            return;
        }
        // Any exception during pruning is swallowed, and processing goes on with the full parse
        // below.
        try {
            // optJSONArray returns null when the key is missing or is not an array, so such
            // replies skip pruning.
            JSONArray closedIds = new JSONObject(jsonString).optJSONArray("closed_ids");
            if (closedIds != null && closedIds.length() > 0) {
                // Closed IDs are kept as strings, and order IDs go through String.valueOf, so an
                // order ID of 42 matches "42".
                HashSet hashSet = new HashSet();
                for (int i = 0; i < closedIds.length(); i++) {
                    hashSet.add(closedIds.optString(i));
                }
                // The loop walks backwards so a removal does not shift entries not yet checked,
                // and it stops at index 1. Example: orders with IDs 5, 7, 9 and closed_ids
                // ["5","9"]: index 2 (ID 9) is removed, index 1 (ID 7) stays, and index 0 (ID 5)
                // is never checked.
                for (int size = GetCoinPage.getOrders(page).size() - 1; size >= 1; size--) {
                    if (hashSet.contains(String.valueOf(GetCoinPage.getOrders(page).get(size).getId()))) {
                        GetCoinPage.getOrders(page).remove(size);
                    }
                }
            }
        } catch (Exception e) {}
        // This Gson parse of the whole reply sits outside the try block above.
        OrderResult orderResult = new com.google.gson.Gson().fromJson(jsonString, OrderResult.class);
        // success is a string. Any value other than "true" skips the animation, the account update
        // and the log, but still refreshes the coins and advances.
        if (this.success.equals("true")) {
            GetCoinPage.getProgressBar(page).setVisibility(View.GONE);
            GetCoinPage.getProgressLyt(page).setVisibility(View.GONE);
            GetCoinPage.getImageIv(page).setVisibility(View.GONE);
            GetCoinPage.getAnimIv(page).setVisibility(View.VISIBLE);
            Animation loadAnimation = AnimationUtils.loadAnimation(page.getContext(), R.anim.fade_zoom);
            GetCoinPage.getAnimIv(page).startAnimation(loadAnimation);
            // new Handler() binds to the current thread's looper, so the listener runs on this
            // thread after 700 ms.
            new Handler().postDelayed(new ErrorRetryListener(this, (byte) 16), 700L);
            AccountStore.getInstance().setAccount(orderResult.getUser());
            EventLog.logEvent("collect", "type=" + GetCoinPage.getOrderType(page));
        }
        ((MainActivity) page.getActivity()).updateCoin();
        GetCoinPage.nextOrder(page);
    }
}
