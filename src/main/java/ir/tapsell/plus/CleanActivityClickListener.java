package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.CleanActivity;

/** CleanActivity's buttons. Kind 0: back. Kind 1: leave all channels. */
public final class CleanActivityClickListener implements View.OnClickListener {
    public final CleanActivity activity;
    public final byte kind;

    public CleanActivityClickListener(CleanActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                CleanActivity.callOnBackClicked(activity, v);
                return;
            default:
                CleanActivity.callLeaveAllChannels(activity, v);
        }
    }
}
