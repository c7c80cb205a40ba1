/*
 * Updates the order screen while the user drags the seek bar; moves made from code are ignored.
 * The bar value is an offset from min_seek, so with min_seek 100 a value of 50 writes 150 into the
 * count field.
 */
package ir.draralix.cafeeitaa.activities;

import ir.tapsell.plus.RangeChangedListener;

public final class SetOrderSeekListener implements RangeChangedListener {
    public final SetOrderActivity activity;

    public SetOrderSeekListener(SetOrderActivity setOrderActivity) {
        this.activity = setOrderActivity;
    }

    @Override
    public final void onRangeChanged(float value, boolean fromUser) {
        if (fromUser) {
            if (!activity.is_special || activity.special_percent == 0) {
                activity.coin_seek = ((int) value) + activity.min_seek;
                activity.count_et.setText(String.valueOf(activity.coin_seek));
            } else {
                activity.coin_seek = ((int) value) + activity.min_seek;
                activity.count_et.setText(String.valueOf(activity.coin_seek));
                // The percent is added after the field is written, so the field keeps the base
                // count while the price uses the raised one, e.g. 150 at 20% is priced as 180.
                activity.coin_seek += Math.round(activity.special_percent * activity.coin_seek / 100);
            }
            activity.coin_tv.setText(Math.round(activity.coin_seek * activity.add_coin / activity.divide) + " سکه");
        }
    }
}
