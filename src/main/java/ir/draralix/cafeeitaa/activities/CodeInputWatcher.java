/*
 * Reacts to edits on two screens, picked by type. Type 0 drives a five-box login code entry on
 * LoginActivity. Any other value recomputes the order count, seek bar and coin price on
 * SetOrderActivity. Each branch casts the activity, so it must match the type. On the order
 * screen, edits flagged by change_by_btn are applied at once; other edits are left to a
 * DelayedUiTask of type 1, posted two seconds later.
 */
package ir.draralix.cafeeitaa.activities;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import ir.draralix.cafeeitaa.base.BaseActivity;

public final class CodeInputWatcher implements TextWatcher {
    public final byte type;
    public final BaseActivity activity;

    public CodeInputWatcher(BaseActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.activity;
                // When isChangeByUser returns false the edit is ignored entirely: no focus move
                // and no submit.
                if (LoginActivity.isChangeByUser(loginActivity)) {
                    // Only one box advances per edit: the first focused box that holds exactly one
                    // character hands focus to the next.
                    if (loginActivity.firstNum.hasFocus() && loginActivity.firstNum.getText().length() == 1) {
                        loginActivity.secondNum.requestFocus();
                    } else if (loginActivity.secondNum.hasFocus() && loginActivity.secondNum.getText().length() == 1) {
                        loginActivity.thirdNum.requestFocus();
                    } else if (loginActivity.thirdNum.hasFocus() && loginActivity.thirdNum.getText().length() == 1) {
                        loginActivity.fourthNum.requestFocus();
                    } else if (loginActivity.fourthNum.hasFocus() && loginActivity.fourthNum.getText().length() == 1) {
                        loginActivity.fifthNum.requestFocus();
                    }
                    // A single character in the focused fifth box submits the code. For example,
                    // boxes 1, 2, 3, 4, 5 send "12345" after each box is trimmed, and the progress
                    // is shown and cardBack hidden before the request.
                    if (loginActivity.fifthNum.hasFocus() && loginActivity.fifthNum.getText().length() == 1) {
                        loginActivity.ShowProgress();
                        loginActivity.cardBack.setVisibility(View.GONE);
                        LoginActivity.triggerSendLoginRequest(loginActivity, loginActivity.firstNum.getText().toString().trim() + loginActivity.secondNum.getText().toString().trim() + loginActivity.thirdNum.getText().toString().trim() + loginActivity.fourthNum.getText().toString().trim() + loginActivity.fifthNum.getText().toString().trim());
                        return;
                    }
                    return;
                }
                return;
            default:
                SetOrderActivity setOrderActivity = (SetOrderActivity) this.activity;
                if (!setOrderActivity.change_by_btn) {
                    // Each such edit posts its own delayed recompute; earlier posts are not
                    // cancelled.
                    new Handler().postDelayed(new DelayedUiTask(this, (byte) 1), 2000);
                    return;
                }
                // The seek bar holds an offset from min_seek. With min 100 and max 1000, a count
                // of 250 gives progress 150, 2000 pins it at 900, and 50 resets it to 0 and
                // rewrites the field to 100.
                if (SetOrderActivity.currentCount(setOrderActivity) < setOrderActivity.min_seek) {
                    setOrderActivity.seekBar.setProgress(0.0f);
                    // Writing the field re-enters this watcher while change_by_btn is still true,
                    // so the nested call redoes the update with the clamped value before the flag
                    // is cleared below.
                    setOrderActivity.count_et.setText(String.valueOf(setOrderActivity.min_seek));
                } else if (SetOrderActivity.currentCount(setOrderActivity) <= setOrderActivity.max_seek) {
                    setOrderActivity.seekBar.setProgress((float) (SetOrderActivity.currentCount(setOrderActivity) - setOrderActivity.min_seek));
                } else {
                    setOrderActivity.seekBar.setProgress((float) (setOrderActivity.max_seek - setOrderActivity.min_seek));
                }
                // A special order adds the percent on top, e.g. 150 at 20% gives 150 + 30 = 180.
                if (!setOrderActivity.is_special || setOrderActivity.special_percent == 0) {
                    setOrderActivity.coin_seek = SetOrderActivity.currentCount(setOrderActivity);
                } else {
                    int currentCount = SetOrderActivity.currentCount(setOrderActivity);
                    setOrderActivity.coin_seek = currentCount + Math.round(setOrderActivity.special_percent * currentCount / 100);
                }
                // Price is coin_seek times add_coin over divide, e.g. 180 * 5 / 10 = 90 coins.
                setOrderActivity.coin_tv.setText(Math.round(setOrderActivity.coin_seek * setOrderActivity.add_coin / setOrderActivity.divide) + " سکه");
                // Once the flag is cleared, the next edit takes the delayed path unless something
                // sets the flag again.
                setOrderActivity.change_by_btn = false;
                return;
        }
    }
}
