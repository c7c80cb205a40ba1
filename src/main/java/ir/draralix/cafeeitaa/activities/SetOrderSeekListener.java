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
            SetOrderActivity setOrderActivity = this.activity;
            if (!setOrderActivity.is_special || setOrderActivity.special_percent == 0) {
                // Progress is an offset from min_seek, e.g. progress 150 with min 100 gives 250.
                setOrderActivity.coin_seek = ((int) value) + setOrderActivity.min_seek;
                setOrderActivity.count_et.setText(String.valueOf(setOrderActivity.coin_seek));
            } else {
                setOrderActivity.coin_seek = ((int) value) + setOrderActivity.min_seek;
                setOrderActivity.count_et.setText(String.valueOf(setOrderActivity.coin_seek));
                // The field shows only the base count. The bonus is added to coin_seek afterwards,
                // e.g. field 250 and coin_seek 275 at 10%.
                setOrderActivity.coin_seek += Math.round(setOrderActivity.special_percent * setOrderActivity.coin_seek / 100);
            }
            setOrderActivity.coin_tv.setText(Math.round(setOrderActivity.coin_seek * setOrderActivity.add_coin / setOrderActivity.divide) + " سکه");
        }
    }
}
