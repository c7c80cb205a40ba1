package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import ir.draralix.cafeeitaa.activities.CleanActivity;
import ir.draralix.cafeeitaa.models.Result;

/** CleanActivity's listeners. Kind 0: a leave-channel result. Kind 1: the system bar insets. */
public final class CleanActivityListener implements ResultCallback, OnApplyWindowInsetsListener {
    public final byte kind;

    public CleanActivityListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Result result) {
        CleanActivity.callIgnoreResult(result);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return CleanActivity.callApplySystemBarInsets(v, insets);
    }
}
