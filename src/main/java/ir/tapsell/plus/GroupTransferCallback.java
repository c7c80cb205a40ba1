package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.activities.GroupTransferActivity;
import ir.draralix.cafeeitaa.models.Account;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The answer to one account's share of a group transfer. A success counts the account and what the
 * target receives, and stores the account from "user". When the last answer is in, the progress
 * closes, the rows show the new balances and a summary shows.
 */
public final class GroupTransferCallback implements ApiCallback {
    public final GroupTransferActivity a;
    public final AtomicInteger b;
    public final int c;
    public final AtomicInteger d;
    public final Account e;
    public final AtomicInteger f;
    public final int g;
    public final String h;

    public GroupTransferCallback(GroupTransferActivity activity, AtomicInteger successCount, int receive, AtomicInteger totalTransferred, Account account, AtomicInteger remaining, int total, String target) {
        this.a = activity;
        this.b = successCount;
        this.c = receive;
        this.d = totalTransferred;
        this.e = account;
        this.f = remaining;
        this.g = total;
        this.h = target;
    }

    @Override
    public void onSuccess(String payload) {
        b.incrementAndGet();
        d.addAndGet(c);
        try {
            Account stored = new Gson().fromJson(String.valueOf(new JSONObject(payload).getJSONObject("user")), Account.class);
            AccountStore.getInstance().setAccount(stored);
            // The screen's row (and its next confirmation) holds this same account.
            e.setCoin(stored.getCoin());
        } catch (Exception ignored) {
        }
        finish();
    }

    @Override
    public void onFail(String message) {
        finish();
    }

    private void finish() {
        if (f.decrementAndGet() == 0) {
            a.HideProgress();
            ((RecyclerView) a.findViewById(R.id.accounts_rv)).getAdapter().notifyDataSetChanged();
            a.PopUpDialog("انتقال گروهی سکه",
                    b.get() + " از " + g + " انتقال انجام شد.\nمجموع دریافتیِ " + h + ": " + d.get() + " سکه",
                    null, a.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, true);
        }
    }
}
