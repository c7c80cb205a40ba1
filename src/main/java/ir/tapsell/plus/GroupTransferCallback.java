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
    public final GroupTransferActivity activity;
    public final AtomicInteger successCount;
    public final int receive;
    public final AtomicInteger totalTransferred;
    public final Account account;
    public final AtomicInteger remaining;
    public final int total;
    public final String target;

    public GroupTransferCallback(GroupTransferActivity activity, AtomicInteger successCount, int receive, AtomicInteger totalTransferred, Account account, AtomicInteger remaining, int total, String target) {
        this.activity = activity;
        this.successCount = successCount;
        this.receive = receive;
        this.totalTransferred = totalTransferred;
        this.account = account;
        this.remaining = remaining;
        this.total = total;
        this.target = target;
    }

    @Override
    public void onSuccess(String payload) {
        successCount.incrementAndGet();
        totalTransferred.addAndGet(receive);
        try {
            Account stored = new Gson().fromJson(String.valueOf(new JSONObject(payload).getJSONObject("user")), Account.class);
            AccountStore.getInstance().setAccount(stored);
            // The screen's row (and its next confirmation) holds this same account.
            account.setCoin(stored.getCoin());
        } catch (Exception ignored) {
        }
        finish();
    }

    @Override
    public void onFail(String message) {
        finish();
    }

    private void finish() {
        if (remaining.decrementAndGet() == 0) {
            activity.HideProgress();
            ((RecyclerView) activity.findViewById(R.id.accounts_rv)).getAdapter().notifyDataSetChanged();
            activity.PopUpDialog("انتقال گروهی سکه",
                    successCount.get() + " از " + total + " انتقال انجام شد.\nمجموع دریافتیِ " + target + ": " + totalTransferred.get() + " سکه",
                    null, activity.getString(R.string.understand), null, new DialogButtonHandler((byte) 8), null, true);
        }
    }
}
