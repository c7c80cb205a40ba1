/*
 * Runs a deferred UI update chosen by type, casting target to the object that posted it. Type 0
 * reopens the resend-code label on a LoginActivity reached through a ResendCountdown. Type 1
 * recomputes the order screen for a CodeInputWatcher. Types 2 and 3 load the empty_user
 * placeholder into the image view of an ImageViewHolder or an AvatarViewHolder. Any other value
 * recomputes the view-order screen for a SetViewOrderWatcher. A target that does not match its
 * type throws ClassCastException.
 */
package ir.draralix.cafeeitaa.activities;

import com.bumptech.glide.Glide;

import ir.draralix.cafeeitaa.R;
import ir.draralix.cafeeitaa.base.Application;
import ir.tapsell.plus.ImageViewHolder;
import ir.tapsell.plus.AvatarViewHolder;
import ir.tapsell.plus.ResendCountdown;

public final class DelayedUiTask implements Runnable {
    public final byte type;
    public final Object target;

    public DelayedUiTask(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LoginActivity loginActivity = ((ResendCountdown) this.target).activity;
                // Once the countdown ends, the label returns to its prompt and becomes clickable
                // again.
                loginActivity.tevResendCode.setText("Send the code as an SMS");
                loginActivity.tevResendCode.setClickable(true);
                return;
            case 1:
                // The watcher's activity field is typed BaseActivity, so it is cast down here; a
                // watcher built for the login screen would throw ClassCastException.
                SetOrderActivity setOrderActivity = (SetOrderActivity) ((CodeInputWatcher) this.target).activity;
                if (!setOrderActivity.is_special || setOrderActivity.special_percent == 0) {
                    // An empty field is filled with min_seek before the count is read, so clearing
                    // the box settles on the minimum; the special branch below does no such fill.
                    if (setOrderActivity.count_et.getText().toString().isEmpty()) {
                        setOrderActivity.count_et.setText(String.valueOf(setOrderActivity.min_seek));
                    }
                    setOrderActivity.coin_seek = SetOrderActivity.currentCount(setOrderActivity);
                } else {
                    // The special branch adds special_percent, e.g. 150 at 20% gives 180.
                    int currentCount = SetOrderActivity.currentCount(setOrderActivity);
                    setOrderActivity.coin_seek = currentCount + Math.round(setOrderActivity.special_percent * currentCount / 100);
                }
                // The seek bar is then clamped as in CodeInputWatcher. Below min_seek it drops to
                // 0 and the field is rewritten; above max_seek it pins at max_seek - min_seek.
                if (SetOrderActivity.currentCount(setOrderActivity) < setOrderActivity.min_seek) {
                    setOrderActivity.seekBar.setProgress(0.0f);
                    setOrderActivity.count_et.setText(String.valueOf(setOrderActivity.min_seek));
                } else if (SetOrderActivity.currentCount(setOrderActivity) <= setOrderActivity.max_seek) {
                    setOrderActivity.seekBar.setProgress((float) (SetOrderActivity.currentCount(setOrderActivity) - setOrderActivity.min_seek));
                } else {
                    setOrderActivity.seekBar.setProgress((float) (setOrderActivity.max_seek - setOrderActivity.min_seek));
                }
                // Price uses the same formula as the immediate path, coin_seek * add_coin /
                // divide, e.g. 180 * 5 / 10 = 90.
                setOrderActivity.coin_tv.setText(Math.round(setOrderActivity.coin_seek * setOrderActivity.add_coin / setOrderActivity.divide) + " سکه");
                return;
            case 2:
                // Cases 2 and 3 differ only in the holder type; both show the empty_user drawable
                // instead of a fetched bitmap.
                ImageViewHolder imageViewHolder = (ImageViewHolder) this.target;
                Glide.with(Application.appContext).load(R.drawable.empty_user).into(imageViewHolder.activity.imageView);
                return;
            case 3:
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) this.target;
                Glide.with(Application.appContext).load(R.drawable.empty_user).into(avatarViewHolder.activity.imageView);
                return;
            default:
                // Same recompute for SetViewOrderActivity, posted 5 s after a typed edit. The
                // percent and the unit price come from the settings, e.g. 200 at 10% gives 220,
                // and with a unit price of 3 the price is 660.
                SetViewOrderActivity setViewOrderActivity = ((SetViewOrderWatcher) this.target).activity;
                if (!setViewOrderActivity.is_special || setViewOrderActivity.appData.getSettings().getViewSpecialOrderPercent() == 0) {
                    if (setViewOrderActivity.count_et.getText().toString().length() == 0) {
                        setViewOrderActivity.count_et.setText(String.valueOf(setViewOrderActivity.min_seek));
                    }
                    setViewOrderActivity.coin_seek = SetViewOrderActivity.readCount(setViewOrderActivity);
                } else {
                    int readCount = SetViewOrderActivity.readCount(setViewOrderActivity);
                    setViewOrderActivity.coin_seek = readCount + Math.round(setViewOrderActivity.appData.getSettings().getViewSpecialOrderPercent() * readCount / 100);
                }
                // Clamping matches SetViewOrderWatcher, e.g. min 100 and max 5000 with 7000 typed
                // sets progress 4900.
                if (SetViewOrderActivity.readCount(setViewOrderActivity) < setViewOrderActivity.min_seek) {
                    setViewOrderActivity.seekBar.setProgress(0.0f);
                    setViewOrderActivity.count_et.setText(String.valueOf(setViewOrderActivity.min_seek));
                } else if (SetViewOrderActivity.readCount(setViewOrderActivity) <= setViewOrderActivity.max_seek) {
                    setViewOrderActivity.seekBar.setProgress((float) (SetViewOrderActivity.readCount(setViewOrderActivity) - setViewOrderActivity.min_seek));
                } else {
                    setViewOrderActivity.seekBar.setProgress((float) (setViewOrderActivity.max_seek - setViewOrderActivity.min_seek));
                }
                setViewOrderActivity.coin_tv.setText((setViewOrderActivity.appData.getSettings().getViewOrderCoin() * setViewOrderActivity.coin_seek) + " سکه");
                return;
        }
    }
}
