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
        SetViewOrderActivity setViewOrderActivity = this.activity;
        // Typed edits are deferred 5 s to a type 4 DelayedUiTask. Each change posts its own task.
        if (!setViewOrderActivity.change_by_btn) {
            new Handler().postDelayed(new DelayedUiTask(this, (byte) 4), 5000);
            return;
        }
        // Progress is an offset from min_seek. Resetting the text below min re-enters this watcher
        // while change_by_btn is still true.
        if (SetViewOrderActivity.readCount(setViewOrderActivity) < setViewOrderActivity.min_seek) {
            setViewOrderActivity.seekBar.setProgress(0.0f);
            setViewOrderActivity.count_et.setText(String.valueOf(setViewOrderActivity.min_seek));
        } else if (SetViewOrderActivity.readCount(setViewOrderActivity) <= setViewOrderActivity.max_seek) {
            setViewOrderActivity.seekBar.setProgress((float) (SetViewOrderActivity.readCount(setViewOrderActivity) - setViewOrderActivity.min_seek));
        } else {
            setViewOrderActivity.seekBar.setProgress((float) (setViewOrderActivity.max_seek - setViewOrderActivity.min_seek));
        }
        // Special orders add the special-order percent, e.g. 200 at 10% gives 220.
        if (!setViewOrderActivity.is_special || setViewOrderActivity.appData.getSettings().getViewSpecialOrderPercent() == 0) {
            setViewOrderActivity.coin_seek = SetViewOrderActivity.readCount(setViewOrderActivity);
        } else {
            int readCount = SetViewOrderActivity.readCount(setViewOrderActivity);
            setViewOrderActivity.coin_seek = readCount;
            setViewOrderActivity.coin_seek = readCount + Math.round(setViewOrderActivity.appData.getSettings().getViewSpecialOrderPercent() * readCount / 100);
        }
        // Price is the per-view coin price times coin_seek with no divisor, e.g. 220 * 3 = 660.
        setViewOrderActivity.coin_tv.setText((setViewOrderActivity.appData.getSettings().getViewOrderCoin() * setViewOrderActivity.coin_seek) + " سکه");
        // Later edits take the delayed path until change_by_btn is set again.
        setViewOrderActivity.change_by_btn = false;
    }
}
