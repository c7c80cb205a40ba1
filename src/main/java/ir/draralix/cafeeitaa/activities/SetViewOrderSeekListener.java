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
            SetViewOrderActivity setViewOrderActivity = this.activity;
            if (!setViewOrderActivity.is_special || setViewOrderActivity.appData.getSettings().getViewSpecialOrderPercent() == 0) {
                // Progress is an offset from min_seek, e.g. progress 100 with min 100 gives 200.
                setViewOrderActivity.coin_seek = ((int) value) + setViewOrderActivity.min_seek;
                setViewOrderActivity.count_et.setText(String.valueOf(setViewOrderActivity.coin_seek));
            } else {
                setViewOrderActivity.coin_seek = ((int) value) + setViewOrderActivity.min_seek;
                setViewOrderActivity.count_et.setText(String.valueOf(setViewOrderActivity.coin_seek));
                // The field keeps the base count. Only coin_seek gets the bonus, e.g. 200 becomes
                // 220 at 10%.
                setViewOrderActivity.coin_seek += Math.round(setViewOrderActivity.appData.getSettings().getViewSpecialOrderPercent() * setViewOrderActivity.coin_seek / 100);
            }
            setViewOrderActivity.coin_tv.setText((setViewOrderActivity.appData.getSettings().getViewOrderCoin() * setViewOrderActivity.coin_seek) + " سکه");
        }
    }
}
