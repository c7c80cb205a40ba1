/*
 * One listener class serves all of FreeCoinActivity's buttons: the kind byte given at construction
 * picks which static dispatch method receives the activity and the clicked view.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.FreeCoinActivity;

/**
 * FreeCoinActivity's buttons: 0 sign in again, 1 back, 2 pay for the premium wheel, 3 free wheel,
 * 4 invitations, 5 premium wheel offer.
 */
public final class FreeCoinClickListener implements View.OnClickListener {
    public final FreeCoinActivity activity;
    public final byte kind;

    /**
     * The activity stays referenced for as long as the view keeps this listener.
     */
    public FreeCoinClickListener(FreeCoinActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Kinds 0 to 4 map one to one; every other value, including 5, falls to the premium wheel
        // offer.
        switch (kind) {
            case 0:
                FreeCoinActivity.dispatchLoginClick(activity, v);
                return;
            case 1:
                FreeCoinActivity.dispatchCloseClick(activity, v);
                return;
            case 2:
                FreeCoinActivity.dispatchBuyClick(activity, v);
                return;
            case 3:
                FreeCoinActivity.dispatchFreeLuckyClick(activity, v);
                return;
            case 4:
                FreeCoinActivity.dispatchInviteClick(activity, v);
                return;
            default:
                FreeCoinActivity.dispatchPremiumTestClick(activity, v);
        }
    }
}
