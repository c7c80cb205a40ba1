/*
 * Forwards a view click to one of two FirstActivity actions chosen by the byte fixed at
 * construction: 0 opens login and any other value shows the privacy policy.
 */
package ir.tapsell.plus;

import android.view.View;

import ir.draralix.cafeeitaa.activities.FirstActivity;

public final class ClickListener implements View.OnClickListener {
    public final byte clickType;
    public final FirstActivity activity;

    public ClickListener(FirstActivity firstActivity, byte clickType) {
        this.clickType = clickType;
        this.activity = firstActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.clickType;
        FirstActivity firstActivity = this.activity;
        switch (b) {
            case 0:
                FirstActivity.callOpenLogin(firstActivity, view);
                return;
            // Every byte other than 0, negatives included, lands here.
            default:
                FirstActivity.callShowPrivacyPolicy(firstActivity, view);
                return;
        }
    }
}
