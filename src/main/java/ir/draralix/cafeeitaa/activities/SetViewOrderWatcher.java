/*
 * Watches the view-order count field. Edits marked by change_by_btn are applied at once: the seek
 * bar is clamped, coin_seek and the price are recomputed, and the flag is cleared. Any other edit
 * is handed to a DelayedUiTask of type 4, which runs five seconds later and does the same
 * recompute.
 */
package ir.draralix.cafeeitaa.activities;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

public final class SetViewOrderWatcher implements TextWatcher {
    public final SetViewOrderActivity activity;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public SetViewOrderWatcher(SetViewOrderActivity setViewOrderActivity) {
        this.activity = setViewOrderActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!activity.change_by_btn) {
            // Each such edit posts its own delayed task; none of the earlier ones is cancelled.
            new Handler().postDelayed(new DelayedUiTask(this, (byte) 4), 5000);
            return;
        }
        // Progress is the count minus min_seek. With min 100 and max 5000, 300 gives 200, 9000
        // pins it at 4900, and 40 resets it to 0 and rewrites the field to 100.
        if (SetViewOrderActivity.readCount(activity) < activity.min_seek) {
            activity.seekBar.setProgress(0.0f);
            // Rewriting the field re-enters this watcher while change_by_btn is still true, so the
            // nested call first finishes the update with the clamped value.
            activity.count_et.setText(String.valueOf(activity.min_seek));
        } else if (SetViewOrderActivity.readCount(activity) <= activity.max_seek) {
            activity.seekBar.setProgress((float) (SetViewOrderActivity.readCount(activity) - activity.min_seek));
        } else {
            activity.seekBar.setProgress((float) (activity.max_seek - activity.min_seek));
        }
        // Special orders add the special-order percent, e.g. 200 at 10% gives 220.
        if (!activity.is_special || activity.appData.getSettings().getViewSpecialOrderPercent() == 0) {
            activity.coin_seek = SetViewOrderActivity.readCount(activity);
        } else {
            int readCount = SetViewOrderActivity.readCount(activity);
            activity.coin_seek = readCount + Math.round(activity.appData.getSettings().getViewSpecialOrderPercent() * readCount / 100);
        }
        // Price is the per-view coin price times coin_seek with no divisor, e.g. 220 * 3 = 660.
        activity.coin_tv.setText((activity.appData.getSettings().getViewOrderCoin() * activity.coin_seek) + " سکه");
        activity.change_by_btn = false;
    }
}
