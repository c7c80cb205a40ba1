package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.CleanActivity;

/** CleanActivity's buttons. Kind 0: back. Kind 1: leave all channels. */
public final class CleanActivityClickListener implements View.OnClickListener {
    public final CleanActivity a;
    public final byte b;

    public CleanActivityClickListener(CleanActivity activity, byte kind) {
        this.a = activity;
        this.b = kind;
    }

    @Override
    public void onClick(View v) {
        switch (b) {
            case 0:
                CleanActivity.callOnBackClicked(a, v);
                return;
            default:
                CleanActivity.callLeaveAllChannels(a, v);
        }
    }
}
