/*
 * Seek bar listener for the view-order screen, handling only user moves. It turns the bar's offset
 * into a count by adding min_seek and writes that count to the field. It prices the count as the
 * settings' view-order coin value times coin_seek.
 */
package ir.draralix.cafeeitaa.activities;

import ir.tapsell.plus.RangeChangedListener;

public final class SetViewOrderSeekListener implements RangeChangedListener {
    public final SetViewOrderActivity activity;

    public SetViewOrderSeekListener(SetViewOrderActivity setViewOrderActivity) {
        this.activity = setViewOrderActivity;
    }

    @Override
    public final void onRangeChanged(float value, boolean fromUser) {
        if (fromUser) {
            if (!activity.is_special || activity.appData.getSettings().getViewSpecialOrderPercent() == 0) {
                activity.coin_seek = ((int) value) + activity.min_seek;
                activity.count_et.setText(String.valueOf(activity.coin_seek));
            } else {
                activity.coin_seek = ((int) value) + activity.min_seek;
                activity.count_et.setText(String.valueOf(activity.coin_seek));
                // The special percent is applied after the field is set. With min_seek 100, value
                // 100 and 10%, the field shows 200 and the price uses 220.
                activity.coin_seek += Math.round(activity.appData.getSettings().getViewSpecialOrderPercent() * activity.coin_seek / 100);
            }
            activity.coin_tv.setText((activity.appData.getSettings().getViewOrderCoin() * activity.coin_seek) + " سکه");
        }
    }
}
